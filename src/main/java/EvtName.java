/*
 * 此类用以管理触发器转换变量
 */
public class EvtName
{
	// 此栏用来管理地图上的触发器
	public static final int TYPE_MAIN = 0; // 主地图触发器
	public static final int TYPE_NOW = 1; // 当前触发器类型

	/**
	 * Class values sit in the high bits: 0x1<<28 is 0x10000000 and 0x1<<29 is 0x20000000. All
	 * fields here are compile-time constants, so their values are copied into the classes that use
	 * them. Changing a value means recompiling those classes too.
	 */
	public static final int CLASS_SYSTEM = 0x1 << 28; // 系统触发器
	public static final int CLASS_COL = 0x1 << 29; // 与攻击精灵碰撞触发器
	/**
	 * 0x3<<28 is 0x30000000, which is exactly CLASS_SYSTEM | CLASS_COL. A bit test for either of
	 * those also matches this class, so only an equality test tells them apart.
	 */
	public static final int CLASS_MAIN_GAME = 0x3 << 28;// 主游戏触发器
	public static final int CLASS_MAIN_MENU = 0x4 << 28;// 主菜单触发器
	/**
	 * 0x5<<28 sets bits 28 and 30, which is CLASS_SYSTEM | CLASS_MAIN_MENU.
	 */
	public static final int CLASS_MIDDLE_MENU = 0x5 << 28;// 中间菜单触发器 统计分数
	/**
	 * 0x7<<28 is 0x70000000 and sets bits 28 to 30, so bitwise it contains every class defined
	 * above it.
	 */
	public static final int CLASS_TRIGGER_DIALOGMUL = 0x7 << 28;// 历史回顾 触发器
	/**
	 * These classes use the whole top byte: 0x71<<24 is 0x71000000. They share the top nibble 7
	 * with CLASS_TRIGGER_DIALOGMUL, so separating them needs all eight bits (0xFF000000). The
	 * largest, 0x78000000, is still positive; a top byte of 0x80 or more would make the int
	 * negative.
	 */
	public static final int CLASS_TRIGGER_PRIVATE = 0x71 << 24; // 战斗触发器
	public static final int CLASS_TRIGGER_QUEENDIALOGMUL_MAGIC = 0x73 << 24;// 愚蠢的魔法大赛 对话触发器
	public static final int CLASS_TRIGGER_QUEEN_RUN = 0x74 << 24; // 血红皇后 对话触发器
	public static final int CLASS_TRIGGER_QUEEN_BIGMAGIC = 0x75 << 24;// 愚蠢的魔法大赛 魔法触发器
	public static final int CLASS_TRIGGER_PASSGAME = 0x76 << 24;// 通关对话触发器
	public static final int CLASS_TRIGGER_QUEENNODIALOG_MAGIC = 0x77 << 24;// 愚蠢的魔法大赛 对话触发器
	public static final int CLASS_TRIGGER_QUEEN_BIGMAGICNODIALOG = 0x78 << 24;//血红皇后 魔法触发器
	/**
	 * 0x31<<24 is 0x31000000, which shares the top nibble 3 with CLASS_MAIN_GAME.
	 */
	public static final int CLASS_PASS_GAME_TRIGGER = 0x31 << 24;// 通关触发器

	public static final int EVT_INIT = 0; // 初始化

	/**
	 * Event codes are small ints reused across groups. 1 and 2 appear again in the step, room,
	 * NPC, save and menu groups, so a code alone does not name an event. Two constants with the
	 * same value cannot both be case labels in one switch.
	 */
	public static final int EVT_COL = 1; // 道具碰触
	public static final int EVT_COL2 = 2; // 道具碰触
	/**
	 * 24 is also the value of EVT_NOTQUESTITEM.
	 */
	public static final int EVT_SHOWHUMANLY = 24;


	public static final int EVT_SHOWBOSK = 2;// 第二关的树的生长
	public static final int EVT_SHOWMUSHROOM = 3;// 第二关的出现蘑菇树的生长
	public static final int EVT_SHOWROCK = 4;	// 第二关树老头 下面的遮挡石头
	public static final int EVT_SHOWGUARDER = 5;	//守阵妖精出现
	public static final int EVT_SHOWBRAMBLE = 6;	//荆棘出现


	public static final int EVT_RUN_STEP_1 = 1;
	public static final int EVT_RUN_STEP_2 = 2;
	public static final int EVT_RUN_STEP_3 = 3;
	public static final int EVT_RUN_STEP_4 = 4;
	public static final int EVT_RUN_STEP_5 = 5;
	public static final int EVT_RUN_STEP_6 = 6;
	public static final int EVT_RUN_STEP_7 = 7;
	public static final int EVT_RUN_STEP_8 = 8;
	public static final int EVT_RUN_STEP_9 = 9;

	/**
	 * EVT_ROOM_1 is 26 while the other room codes are 2 to 4. No other constant in this class uses
	 * 26.
	 */
	public static final int EVT_ROOM_1 = 26;
	public static final int EVT_ROOM_2 = 2;	
	public static final int EVT_ROOM_3 = 3;
	public static final int EVT_ROOM_4 = 4;

	
	public static final int EVT_QUEEN_MAGIC= 78; //进入两个女王的场景
	public static final int EVT_QUEEN_ALICE_ROOM_1 = 79;//黑白两个女王出现
	/**
	 * The queen room codes skip 80 to 83. Those values belong to EVT_BUTTONGROUP_STOP,
	 * EVT_BUTTON_STOPRUN, EVT_Bramble_GO and EVT_GAMELEVELPASSCONTINUE.
	 */
	public static final int EVT_QUEEN_ALICE_ROOM_2 = 84;//黑白两个女王出现
	public static final int EVT_QUEEN_ALICE_ROOM_3 = 85;//黑白两个女王出现
	public static final int EVT_QUEEN_ALICE_ROOM_4 = 86;//黑白两个女王出现


	
	public static final int EVT_HELPNPC = 1;// 帮助NPC
	public static final int EVT_KEYCODE = 3;//交互NPC
	public static final int EVT_REBACK = 4;//聊天箱返回
	public static final int EVT_KEYPRESS = 5;//用户按下键
	public static final int EVT_KEYRELEASE = 6;//用户释放键

	public static final int EVT_SAVETRIGGER = 1;// 存盘点
	public static final int EVT_Humanly_block = 2;//出门前的黑色屏障阻挡
	public static final int EVT_FLOWERTOLEAVES = 3;//花到叶子切换
	public static final int EVT_ALICESTOPSKILL = 4;//进入暂停技能
	public static final int EVT_RETURNALICE = 5;//醒来
	public static final int EVT_STOPMOVEALICE = 6;//使爱丽丝不能移动
	public static final int EVT_CHECKGAMEOVER = 7;//检测游戏三次生命是否结束
	public static final int EVT_Bosk_GROWUPOVER = 8;//树从小变大过度效果1
	public static final int EVT_Bosk_GROWUP = 9;//树从小变大过度效果2
	public static final int EVT_FLIPWORLDSPRITES = 10;//默读指路牌
	public static final int EVT_LEAVESPRITES = 12;//除去地上的树叶等
	public static final int EVT_CHANGETOTIMESTOP = 14;//开启画面进入全局暂停
	public static final int EVT_STARTGAME = 15;//直接进入选取技能关

	public static final int EVT_GETMIRRORPIECE1 = 18;//获取镜子1
	public static final int EVT_GETMIRRORPIECE2 = 19;//获取镜子2
	public static final int EVT_GIVEFULLDOOR = 20;//获取花园入口1
	public static final int EVT_NOFULLDOOR = 21;//花园入口不足
	public static final int EVT_GETKEY1 = 22;//获取属性器
	public static final int EVT_GETQUESTITEM = 23;//任务事件掉落一件物品
	public static final int EVT_NOTQUESTITEM = 24;//任务事件未掉落物品

	public static final int EVT_GETHOLE1 = 25;// 获取操作界面碎片

	public static final int EVT_ALICESKILLBEGIN = 28;// 爱丽丝准备使用能力
	public static final int EVT_ALICESKILLCANCEL = 29;// 取消爱丽丝使用技能
	public static final int EVT_CHANGETOALICENOSKILLSELECT = 30;// 变身游戏默认爱丽丝通行
	public static final int EVT_CHANGETOTIMESTOPNOSKILLSELECT = 31;// 变身游戏默认全局暂停通行

	public static final int EVT_DIALOGSHOW = 32;// 弹对话框

	public static final int EVT_DIALOGCLOSE = 33;// 关闭对话框

	public static final int EVT_REMOVESPRITES_MYSELF = 34;// 移除对象自身
	
	public static final int EVT_Lianaplane_Land = 35;//藤蔓飞盘 能降落 的触发器
	public static final int EVT_Aquaticflower_Land = 36;//水精降落 的触发器
	public static final int EVT_OPEN_GATE2= 37;//打开第二个门
	public static final int EVT_ALICEMOVECONTROLSKILL = 38; // 爱丽丝使用移动技能
	public static final int EVT_GAMEOVER = 40; // 游戏结束
	public static final int EVT_GAMEPASS = 41; // 游戏通过
	public static final int EVT_GAMERETRY = 42; // 游戏重来
	public static final int EVT_GAMESHOWSELECT = 43; // 游戏显示变身选择
	public static final int EVT_GAMENOSHOWSELECT = 44; // 游戏不显示变身
	public static final int EVT_GAMENOSHOWSTOP = 45;// 游戏不显示时间暂停
	public static final int EVT_CHANGETOMOVECONTROL = 46; // 变身游戏改成移动默认

	public static final int EVT_CHANGEALICEPOSITIONBYMOVESKILL = 47; // 改变爱丽丝移动时的位置
	public static final int EVT_FLOWERTOGUARDER = 48; // 水精灵变成守阵妖精
	public static final int EVT_Mushroom_Land = 49; // 守阵妖精降落
	public static final int EVT_PLAYMOVIE4BEGIN = 51; // 播放动画 树老头进地洞 开始动画 第五关
	public static final int EVT_PLAYMOVIE1BEGIN = 52; // 播放动画 爱丽丝变大开始动画 第六关
	public static final int EVT_PLAYMOVIE1PROCESS = 53; // 播放动画 爱丽丝变大中间动画 第六关
	public static final int EVT_PLAYMOVIEOVER = 54; // 播放动画 结束对话 第五关，第六关，第七关
	public static final int EVT_ALICEDEAD = 55; // 爱丽丝死亡 第六关
	public static final int EVT_PLAYMOVIE2BEGIN = 58; // 播放动画 fly back
	public static final int EVT_PLAYMOVIE2PROCESS = 59; // 播放动画 fly

	public static final int EVT_GUARDERLEAVEAQUATICFLOWER = 57; // 第九关守阵妖精不动陷阶
	public static final int EVT_GAMEKEYRELEASE = 60; // 游戏释放按键
	public static final int EVT_Mushroom_block=61;//出门前的蘑菇树阻挡

	public static final int EVT_ALICE_TIMESTOPSKILL = 62;		//爱丽丝进入时间暂停跳转
	public static final int EVT_ALICE_CONTROLMOVESKILL = 63;	//爱丽丝进入控制移动跳转
	public static final int EVT_ALICE_REGETNONPCCONTROL = 64;	//仅用于第四关变大草

	public static final int EVT_MIRRORCONTROLALICE = 97;//镜中世界调控实体主角











	public static final int EVT_BUTTON_UP = 65; //掉落的橡果触发器 瓦尼罗普 橡果
	public static final int EVT_BUTTON_DOWN = 66; //开启门前的 三个树桩上面的按钮
	public static final int EVT_ALICE_MIRRORSKILL = 67;			//爱丽丝进入镜子世界
	public static final int EVT_ALICEMIRRORSKILL = 68; // 爱丽丝使用镜子技能

	public static final int EVT_CHANGETOMIRROR = 69; // 变身游戏成默认镜子技能
	public static final int EVT_VINE_RESHOW = 70; // 橡栗中变身后的藤条重新显示

	public static final int EVT_rock_block = 71; // 撑cg动画时间的石头
	public static final int EVT_stump_block = 72; // 撑cg动画时间的树椿
	public static final int EVT_PLAYMOVIE3BEGIN = 74; // 播放动画 白兔倒下 fly back
	public static final int EVT_PLAYMOVIE3PROCESS = 75; // 播放动画 白兔倒下 fly

	public static final int EVT_BUTTONPROCESS = 76; //五个 等待按钮操作的 触发器 切换各自 贴图
	public static final int EVT_BUTTONRESET = 77; // 按钮重置

	public static final int EVT_Bramble_GO = 82;	//荆棘进场


	public static final int EVT_BUTTONGROUP_STOP  = 80; // 五个按钮 按照正确顺序成立，显示 设置 按钮 组 停止
	public static final int EVT_BUTTON_STOPRUN  = 81; // 切换 暂停 开启机关触发器  设置 按钮  停止


	public static final int EVT_GAMELEVELPASSCONTINUE = 83; // 关卡通过后继续

	public static final int EVT_REMOVESPRITES_OTHER = 91;// 移除对象另一个
	public static final int EVT_ALICE_DEAD_IRONBALL = 92;// 爱丽丝死亡铁球
	
	public static final int EVT_ALICE_DISAPPEARSKILL = 93;			//爱丽丝进入消失跳转
	public static final int EVT_ALICEDISAPPEARSKILL = 94; // 爱丽丝使用消失技能
	public static final int EVT_CHANGETODISAPPEAR = 95; // 变身游戏成默认消失技能
	

	/**
	 * The balance codes run from 147 to 155; 148 is not used.
	 */
	public static final int EVT_BALANCE_ALICETOUCHTRAY = 147; // 爱丽丝站上托盘

	public static final int EVT_ALICE_HIDE = 149;	// 爱丽丝躲到台后

	public static final int EVT_ALICE_SHOW = 150;	// 爱丽丝从台后出现

	public static final int EVT_ALICE_MOVE = 151;	// 爱丽丝与本体分离，可移动

	public static final int EVT_ALICE_RELEASEFUNCTION = 152;	// 释放爱丽丝的功能

	public static final int EVT_CHANGE_BALANCE_WEIGHT_HIGH_BY_CANDLE = 153;//改变天平的重量

	public static final int EVT_CHANGE_BALANCE_WEIGHT_LOW_BY_CANDLE = 154;//改变天平的重量

	public static final int EVT_BALANCE_ALICELEAVETRAY = 155;	// 爱丽丝离开托盘



	/**
	 * The skill selections come in pairs from 100 to 107: the even code is the left head and the
	 * next odd code is the right head.
	 */
	public static final int EVT_STOPSKILL_LEFTSELECT = 100; // 选中暂停技能左头
	public static final int EVT_STOPSKILL_RIGHTSELECT = 101; // 选中暂停技能右头
	public static final int EVT_MOVESKILL_LEFTSELECT = 102; // 选中移动技能左头
	public static final int EVT_MOVESKILL_RIGHTSELECT = 103; // 选中移动技能右头
	public static final int EVT_MIRRORSKILL_LEFTSELECT = 104; // 选中镜子技能左头
	public static final int EVT_MIRRORSKILL_RIGHTSELECT = 105; // 选中镜子技能右头
	public static final int EVT_DISAPPEARSKILL_LEFTSELECT = 106; //选中消失技能左头
	public static final int EVT_DISAPPEARSKILL_RIGHTSELECT = 107; //选中消失技能右头
	public static final int EVT_MIRRORSALICE = 110; // 爱丽丝成功变为镜子样式
	public static final int EVT_DISAPPEARSALICE = 111; // 爱丽丝成功变为消失样式
	public static final int EVT_BOARD_DISAPPEAR = 120; // 任务完成面板消失

	/**
	 * EVT_MENU_EXIT and EVT_MIDDLE_MENU are both 1.
	 */
	public static final int EVT_MENU_EXIT = 1; // 退出

	public static final int EVT_MIDDLE_MENU = 1;// 中间菜单提交记分
	public static final int EVT_MIDDLE_MENU_EXIT = 2;// 中间菜单用户退出
	public static final int EVT_BACK_MENU = 3;// 中间菜单用户返回
	

	
}
