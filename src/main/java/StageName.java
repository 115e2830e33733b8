/**
 * Declares five public static final String constants, each holding one stage name.
 */
public class StageName 
{
	/**
	 * 交易舞台名
	 */
	public static final String STG_MAP="stg_map";
	
	/**
	 * 界面舞台名
	 */
	public static final String STG_MENU="stg_menu";
	/**
	 * 对话舞台名
	 */
	public static final String STG_DIA="stg_dig";
	/**
	 * 选择舞台名
	 */
	public static final String STG_UI="stg_ui";
	/**
	 * 图标栏舞台名
	 */
	public static final String STG_MIN_MENU="stg_min_menu";
}
