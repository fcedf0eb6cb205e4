	.global reset
reset:
	b reset
