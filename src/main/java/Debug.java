/**
 * Constant debug flags, all false; interface fields are implicitly static final.
 */
public interface Debug {
	public static boolean showCollisionRect = false;
	public static boolean debugSprites = false;
	public static boolean showTileData = false;
	public static boolean showHeroHP = false;
}
