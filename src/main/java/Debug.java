public interface Debug {
	public static boolean showCollsionRect = false;
	public static boolean debugSprites = false;
	public static boolean showTileData = false;
	public static boolean showHeroHP = false;
}
