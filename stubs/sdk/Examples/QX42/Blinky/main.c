#include "led.h"

int main(void)
{
	led_on();
	return 0;
}
