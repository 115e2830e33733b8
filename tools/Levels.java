class Levels {
	static void write() {
	}
}
