/**
 * Declares only int constants, in one group per sprite kind, each group numbering its states from
 * 0 upward. Values repeat across groups, so a constant identifies a state only together with the
 * sprite it is applied to. Most groups pair a front and a back entry (or, for Alice, a right and a
 * left entry) on consecutive even and odd values, while single-entry groups such as most beijing
 * ones hold just 0. All fields are static final ints set from literals, so Java inlines them into
 * every class that reads them, and changing a value needs those classes recompiled too.
 */
public class SpritesMappingList
{
   
    /*
     * 精灵编号
     * Alice 编号
     */
    public final static int Alice_stand_right=0;    
    
    /**
     * In the Alice group each _right value is even and its _left partner is the next odd value, 17
     * actions over 0..33. So value ^ 1 swaps direction and value / 2 gives the action slot:
     * Alice_walk_right 12 ^ 1 = 13 = Alice_walk_left, and 12 / 2 = 6.
     */
    public final static int Alice_stand_left=1;     
    
    public final static int Alice_jumpdown_right=2;    
    
    public final static int Alice_jumpdown_left=3;    
    
    public final static int Alice_jumpup_right=4;    
    
    public final static int Alice_jumpup_left=5;    
    
    public final static int Alice_timestop_right=6;    
    
    public final static int Alice_timestop_left=7;     
    
    public final static int Alice_jumpingup_right=8;    
    
    public final static int Alice_jumpingup_left=9;    
    
    public final static int Alice_jumpingdown_right=10;   
    
    public final static int Alice_jumpingdown_left=11;    
    
    /**
     * Values are plain literals, so a new Alice action should take the next free pair, 34 and 35,
     * because reusing a number would make two names select the same state.
     */
    public final static int Alice_walk_right=12;     
    
    public final static int Alice_walk_left=13;     

    public final static int Alice_normal_right=14;     
    
    public final static int Alice_normal_left=15;     
    
    public final static int Alice_timestopwait_right=16;     
    
    public final static int Alice_timestopwait_left=17;     

    public final static int Alice_tumble_right=18;     
    
    public final static int Alice_tumble_left=19;     

    public final static int Alice_transporting_right=20;     
    
    public final static int Alice_transporting_left=21;  
    
    public final static int Alice_disapplearwait_right=22;     
    
    public final static int Alice_disapplearwait_left=23;     

    public final static int Alice_disapplear_right=24;     
    
    public final static int Alice_disapplear_left=25;
    
    public final static int Alice_mirror_right=26;     
    
    public final static int Alice_mirror_left=27;  
    
    public final static int Alice_mirrorwait_right=28;     
    
    public final static int Alice_mirrorwait_left=29;  
    
    public final static int Alice_chuansonghui_right=30;     
    
    public final static int Alice_chuansonghui_left=31;  
    
    public final static int Alice_chuansongzou_right=32;     
    
    /**
     * 33 is the highest Alice value, so any array indexed directly by these constants needs at
     * least 34 slots.
     */
    public final static int Alice_chuansongzou_left=33;	
    
    /*
     * woodenmirror(mirror2)
     */
    public final static int 	Mirror2_normal_front=0;						
	/**
	 * Mirror2 has three states, normal, full and empty, with front even and back odd over 0..5, so
	 * back = front + 1: Mirror2_full_front 2 goes with Mirror2_full_back 3.
	 */
	public final static int			Mirror2_normal_back=1;																
	
	public final static int				Mirror2_full_front=2;						
	
	public final static int 				Mirror2_full_back=3;																	
	public final static int			Mirror2_empty_front=4;							
	
	public final static int 				Mirror2_empty_back=5;																
	
	
	/*
	 * ironmirror(mirror1)   baiyin
	 */
	public final static int 	Mirror1_normal_front=0;						
	/**
	 * Mirror1 repeats Mirror2's values exactly, so the numbers alone cannot tell the two mirrors
	 * apart, only the sprite they are used with can.
	 */
	public final static int			Mirror1_normal_back=1;																
	
	public final static int				Mirror1_full_front=2;						
	
	public final static int 				Mirror1_full_back=3;																	
	public final static int			Mirror1_empty_front=4;							
	
	public final static int 				Mirror1_empty_back=5;																
	
	
	/*
	 * liana2
	 */	
	
	public final static int Lianaplane1_front_normal=0;							
	
	public final static int 				Lianaplane1_back_normal=1;									
	
	
	/*
	 * Aquaticflower
	 */	
	
	public final static int Aquaticflower_front_normal=0;							
	
	/**
	 * Aquaticflower is laid out in blocks instead of pairs: the five front states take 0..4 and
	 * the five back states 5..9. Back = front + 5 here, so rightmove front 2 matches back 7, and
	 * the ^ 1 pairing of other groups does not hold.
	 */
	public final static int				Aquaticflower_front_waiting=1;							
	
	public final static int				Aquaticflower_front_rightmove=2;							
	
	public final static int				Aquaticflower_front_leftmove=3;								
	public final static int				Aquaticflower_front_stop=4;									
			
	
	/**
	 * The back block starts at 5 because the front block has five states; adding a front state
	 * would mean moving all five back values up by one.
	 */
	public final static int Aquaticflower_back_normal=5;	
	public final static int				Aquaticflower_back_waiting=6;								
	
	public final static int		Aquaticflower_back_rightmove=7;									
	
	public final static int					Aquaticflower_back_leftmove=8;	
	public final static int				Aquaticflower_back_stop=9;									
	
	
	/*
	 * Bosk
	 */
	
	public final static int Bosk_front_normal=0;							
	
	public final static int 				Bosk_back_normal=1;									

	/*
	 * 风怪
	 */
	
	public final static int Humanly_waiting_front=0;							
	
	/**
	 * Humanly has seven states, front even and back odd over 0..13, so turnright_front 8 pairs
	 * with turnright_back 9.
	 */
	public final static int 				Humanly_waiting_back=1;									
	
	public final static int			Humanly_blowingleft_front=2;							
	
	public final static int 				Humanly_blowingleft_back=3;
	
	public final static int			Humanly_blowingright_front=4;							
	
	public final static int 				Humanly_blowingright_back=5;
	
	public final static int			Humanly_turnleft_front=6;							
	
	public final static int 				Humanly_turnleft_back=7;
	
	public final static int			Humanly_turnright_front=8;							
	
	public final static int 				Humanly_turnright_back=9;
	
	/**
	 * The normal pair sits at 10/11 after the turn pairs, so in this group 0 means waiting and not
	 * normal, unlike the groups that start with normal.
	 */
	public final static int			Humanly_normal_front=10;							
	
	public final static int 				Humanly_normal_back=11;
	
	public final static int			Humanly_stop_front=12;							
	
	public final static int 				Humanly_stop_back=13;
	
	/*
	 * 背景图
	 */
	public final static int 			beijing7_front_normal=0;
	
	/**
	 * Each background group here has one entry, so beijing7 down to beijing3 are all 0. These
	 * constants give the index inside a background, not which background it is.
	 */
	public final static int 			beijing6_front_normal=0;
	
	public final static int 			beijing5_front_normal=0;
	
	public final static int 			beijing4_front_normal=0;
	
	public final static int 			beijing3_front_normal=0;

	/*
	 * Gate2
	 */
	public final static int Gate2_normal_front=0;							
	
	/**
	 * Gate2_close_front is declared on this same line after Gate2_normal_back. Gate2 has four
	 * states, normal, close, open and opening, with front even and back odd over 0..7.
	 */
	public final static int 				Gate2_normal_back=1;										public final static int Gate2_close_front=2;									
	
	public final static int 				Gate2_close_back=3;	
	
	public final static int			Gate2_open_front=4;							
	
	public final static int 				Gate2_open_back=5;
	
	public final static int			Gate2_opening_front=6;							
	
	public final static int 				Gate2_opening_back=7;
	
	
	/*
	 * Gate1
	 */
	public final static int Gate1_normal_front=0;							
	
	/**
	 * Gate1 uses the same layout and values as Gate2, and again its close_front constant sits on
	 * this line.
	 */
	public final static int 				Gate1_normal_back=1;										public final static int Gate1_close_front=2;									
	
	public final static int 				Gate1_close_back=3;	
	
	public final static int			Gate1_open_front=4;							
	
	public final static int 				Gate1_open_back=5;
	
	public final static int			Gate1_opening_front=6;							
	
	public final static int 				Gate1_opening_back=7;
	
	
	/*
	 * mirrorpiece2
	 */
	public final static int Mirrorpiece2_front_normal=0;							
	
	/**
	 * Mirrorpiece2, Mirrorpiece1, hole1 and Key1 are two-entry groups with front 0 and back 1, the
	 * same numbers in each.
	 */
	public final static int 				Mirrorpiece2_back_normal=1;	
	
	/*
	 * mirrorpiece1
	 */
	public final static int Mirrorpiece1_front_normal=0;							
	
	public final static int 				Mirrorpiece1_back_normal=1;	
	
	
	/*
	 * hole1
	 */
	public final static int hole1_front_normal=0;							
	
	public final static int 				hole1_back_normal=1;	
	
	
	/*
	 * 神奇的钥匙king's key
	 */
	public final static int Key1_normal_front=0;							
	
	public final static int 				Key1_normal_back=1;	
	
	/*
	 * 尖刺背景
	 */	
	public final static int 			beijing8_front_normal=0;
	
	
	/*
	 * 飞鸟
	 */	
	
	public final static int 			feiniao_front_normal=0;

	
	/*
	 * 毛虫
	 */	
	
	public final static int 			maochong_front_normal=0;
	
	/*
	 * 守卫caterpillar
	 */	
	public final static int Guarder_walkleft_front=0;							
	
	/**
	 * Guarder has 15 states, front even and back odd over 0..29, but left and right are not in a
	 * fixed order. walk, dead, attack and find list left first, while drop, circle and stand list
	 * right first. A fixed offset therefore cannot turn a left state into its right one:
	 * walkleft_front 0 + 2 gives walkright_front 2, but dropleft_front 6 + 2 gives
	 * circleright_front 8.
	 */
	public final static int 				Guarder_walkleft_back=1;	
	
	public final static int			Guarder_walkright_front=2;							
	
	public final static int 				Guarder_walkright_back=3;
		
	public final static int			Guarder_dropright_front=4;							
	
	public final static int 				Guarder_dropright_back=5;
	
	public final static int			Guarder_dropleft_front=6;							
	
	public final static int 				Guarder_dropleft_back=7;
	
	public final static int			Guarder_circleright_front=8;							
	
	public final static int 				Guarder_circleright_back=9;
	
	public final static int			Guarder_circleleft_front=10;							
	
	public final static int 				Guarder_circleleft_back=11;
	
	
	/**
	 * The dead pairs start at 12 and list left before right, the reverse of the circle and stand
	 * pairs around them.
	 */
	public final static int			Guarder_deadleft_front=12;							
	
	public final static int 				Guarder_deadleft_back=13;
	
	public final static int			Guarder_deadright_front=14;							
	
	public final static int 				Guarder_deadright_back=15;
	
	public final static int			Guarder_standright_front=16;							
	
	public final static int 				Guarder_standright_back=17;
	
	public final static int			Guarder_standleft_front=18;							
	
	public final static int 				Guarder_standleft_back=19;
	
	/**
	 * normal is 20/21 in the middle of the group, not 0, so a default of 0 here selects
	 * walkleft_front.
	 */
	public final static int			Guarder_normal_front=20;							
	
	public final static int 				Guarder_normal_back=21;	
	
	public final static int			Guarder_attackleft_front=22;							
	
	public final static int 				Guarder_attackleft_back=23;	
	
	public final static int			Guarder_attackright_front=24;							
	
	public final static int 				Guarder_attackright_back=25;
	
	public final static int			Guarder_findleft_front=26;							
	
	public final static int 				Guarder_findleft_back=27;
	
	public final static int			Guarder_findright_front=28;							
	
	/**
	 * 29 is the highest Guarder value, so a table indexed by these constants needs 30 slots.
	 */
	public final static int 				Guarder_findright_back=29;
	
	
	/*
	 * Moshroom_1
	 */
	public final static int Moshroom_1_normal_front=0;							
	
	/**
	 * Moshroom_1, Moshroom_2 and Moshroom_3 each use front 0 and back 1.
	 */
	public final static int 				Moshroom_1_normal_back=1;	
	
	/*
	 * Moshroom_2
	 */
	public final static int Moshroom_2_normal_front=0;							
	
	public final static int 				Moshroom_2_normal_back=1;	
	
	/*
	 * Moshroom_3
	 */
	public final static int Moshroom_3_normal_front=0;							
	
	public final static int 				Moshroom_3_normal_back=1;	
	
	/*
	 * 背景图
	 */
	/*
	 * 园子
	 */	
	public final static int 			beijing9_front_normal=0;
    	/*
	 * 湿地
	 */	
	public final static int 			beijing11_front_normal=0;
	
	/*
	 * 绿草地
	 */	
	public final static int 			beijing10_front_normal=0;
	/*
	 * 沙漠
	 */	
	public final static int 			beijing12_front_normal=0;	
	/*
	 * 废墟
	 */	
	public final static int 			beijing13_front_normal=0;	
	
	/*
	 * 城市1关
	 */	
	public final static int 			beijing14_front_normal=0;	
	
	/*
	 * 城市2关
	 */	
	public final static int 			beijing15_front_normal=0;
	/*
	 * 城市3关
	 */	
	public final static int 			beijing16_front_normal=0;
	
	/*
	 * 雪地
	 */	
	public final static int 			beijing17_front_normal=0;	
	/*
	 * 地底矿洞
	 */	
	public final static int 			beijing18_front_normal=0;
	
	
	/*
	 * 地底暗河
	 */	
	public final static int 			beijing19_front_normal=0;
	
	
	/*
	 * 魔塔
	 */	
	public final static int 			beijing20_front_normal=0;
	
	/*
	 * 火炬
	 */	
	public final static int 			huodui__front_normal=0;
	
	/**
	 * The name keeps its double underscore. Back is 1 next to front 0.
	 */
	public final static int 			huodui__back_normal=1;
	
	/*
	 * 树枝1
	 */
	public final static int branch_normal_front=0;							
	
	/**
	 * branch has four states, normal, burning, fired and disappear, with front even and back odd
	 * over 0..7.
	 */
	public final static int 				branch_normal_back=1;									
	
	
	public final static int branch_burning_front=2;							
	
	public final static int 				branch_burning_back=3;									
	
	public final static int branch_fired_front=4;							
	
	public final static int 				branch_fired_back=5;									

	public final static int branch_disappear_front=6;							
	
	public final static int 				branch_disappear_back=7;									
	
	
	/*
	 * 岩石1
	 */
	public final static int step_front_normal=0;							
	
	public final static int 				step_back_normal=1;									
	
	
	/*
	 * 岩石2
	 */
	public final static int Rock7_front_normal=0;							
	
	/**
	 * Rock7 is in blocks: front normal, broken and hide take 0..2 and the back states 3..5, so
	 * back = front + 3, for example broken 1 and 4.
	 */
	public final static int 				Rock7_front_broken=1;
	
	public final static int Rock7_front_hide=2;
	
	public final static int Rock7_back_normal=3;
	
	public final static int 				Rock7_back_broken=4;									
	
	public final static int 				Rock7_back_hide=5;									
	
	
	/*
	 * 岩石3
	 */
	public final static int Rock3_front_normal=0;							
	
	public final static int 				Rock3_front_broken=1;
	/**
	 * Rock3 follows the same block pattern with two states, so back = front + 2:
	 * Rock3_front_broken 1 matches Rock3_back_broken 3.
	 */
	public final static int Rock3_back_normal=2;
	public final static int Rock3_back_broken=3;
	
	
	/*
	 * 荆棘
	 */
	
	public final static int 			bramble_up_front=0;
	/**
	 * bramble has six states over 0..11, front even and back odd, with normal at 8/9 instead of 0,
	 * so 0 selects bramble_up_front.
	 */
	public final static int 			bramble_up_back=1;	
	public final static int 			bramble_down_front=2;
	public final static int 			bramble_down_back=3;	
	
	public final static int 			bramble_fired_front=4;
	public final static int 			bramble_fired_back=5;
	public final static int 			bramble_disappear_front=6;
	public final static int 			bramble_disappear_back=7;
	
	public final static int 			bramble_normal_front=8;
	public final static int 			bramble_normal_back=9;
	public final static int 			bramble_burning_front=10;
	public final static int 			bramble_burning_back=11;
	
	/*
	 * 藤蔓(痛刺)
	 */
	
	public final static int 			tengman_fired_front=0;
	/**
	 * tengman starts with fired at 0/1 and has normal at 2/3. State names repeat across groups
	 * with different numbers: burning_front is 4 here, 10 in bramble and 2 in branch.
	 */
	public final static int 			tengman_fired_back=1;	
	public final static int 			tengman_normal_front=2;
	public final static int 			tengman_normal_back=3;
	public final static int 			tengman_burning_front=4;
	public final static int 			tengman_burning_back=5;
	
	public final static int 			tengman_disappear_front=6;
	
	public final static int 			tengman_disappear_back=7;
	
	/*
	 * 开关
	 */
	
	public final static int 			button_up_front=0;
	/**
	 * button has four states, up, normal, down and frop, at 0..7 with front even and back odd.
	 */
	public final static int 			button_up_back=1;	
	public final static int 			button_normal_front=2;
	public final static int 			button_normal_back=3;
	public final static int 			button_down_front=4;
	public final static int 			button_down_back=5;
	public final static int 			button_frop_front=6;
	public final static int 			button_frop_back=7;
	
	/*
	 * 竖碑
	 */
	public final static int stelae_normal_front=0;
	/**
	 * stelae has normal at 0/1 and hide at 2/3; stelae_big further down uses the same numbers.
	 */
	public final static int 			stelae_normal_back=1;	
	
	public final static int stelae_hide_front=2;
	public final static int 			stelae_hide_back=3;
	
	
	/*
	 * 天平
	 */
	public final static int tianping_normal_front=0;							
	
	/**
	 * tianping has five states over 0..9 with front even and back odd, normal first and the two
	 * resume states last.
	 */
	public final static int 				tianping_normal_back=1;									
	
	public final static int 				tianping_leftdown_front=2;
	public final static int 				tianping_leftdown_back=3;
	public final static int 				tianping_rightdown_front=4;
	public final static int 				tianping_rightdown_back=5;
	public final static int 				tianping_leftresume_front=6;						
	
	public final static int 				tianping_leftresume_back=7;
	public final static int 				tianping_rightresume_front=8;						
	
	public final static int 				tianping_rightresume_back=9;
	
	/*
	 * 雷霆
	 */
	
	public final static int 			thunder_normal_front=0;
	/**
	 * thunder has four front/back pairs over 0..7: normal, normal2, normal3 and normal123.
	 */
	public final static int 			thunder_normal_back=1;	
	public final static int 			thunder_normal2_front=2;
	public final static int 			thunder_normal2_back=3;
	public final static int 			thunder_normal3_front=4;
	public final static int 			thunder_normal3_back=5;
	public final static int 			thunder_normal123_front=6;
	public final static int 			thunder_normal123_back=7;

	
	/*
	 * 木板
	 */
	
	public final static int 			board_normal_front=0;
	public final static int 			board_normal_back=1;	

	
	/*
	 * 蜡烛
	 */
	/*
	 * 正常状态
	 */
	
	public final static int 			bougie_normal_front=0;
	/**
	 * bougie uses normal 0/1, hide 2/3, hideing 4/5 and displaying 6/7, front even and back odd.
	 */
	public final static int 			bougie_normal_back=1;	
	/*
	 * 隐藏状态
	 */
	public final static int 			bougie_hide_front=2;
	public final static int 			bougie_hide_back=3;	
	/*
	 * hide过程状态
	*/
	public final static int 			bougie_hideing_front=4;
	public final static int 			bougie_hideing_back=5;
	
	/*
	 * displaying过程状态
	 */
	public final static int 			bougie_displaying_front=6;
	public final static int 			bougie_displaying_back=7;
	/*
	 * 拖盘
	 */
	
	public final static int 			tuopan_normal_front=0;
	public final static int 			tuopan_normal_back=1;	
	/*
	 * 魔王城进军
	 */
	public final static int 			beijing21_normal_front=0;
	/*
	 * 与魔王的决战
	 */
	public final static int 			beijing22_normal_front=0;
	/*
	 * 地下通道
	 */
	public final static int 			beijing23_normal_front=0;
	/*
	 * 烽火
	 */
	public final static int 			beijing24_normal_front=0;
	/*
	 * 突破失败
	 */
	public final static int 			beijing25_normal_front=0;
	/*
	 * 被捕
	 */
	public final static int 			beijing26_normal_front=0;
	/*
	 * 在地牢中睡着
	 */
	public final static int 			beijing27_normal_front=0;
	/*
	 * 黑王后苏醒
	 */
	public final static int 			beijing28_normal_front=0;

	/*
	 * 黑王后苏醒
	 */
	public final static int 			beijing29_normal_front=0;

	

	/*
	 * 蜘蛛妖
	 */	
	public final static int 			wuya_normal_front=0;
	/*
	 * 蝙蝠
	 */	
	public final static int 			bianfu_normal_front=0;
	
	
	
	/*
	 * 城镇
	 */	
	public final static int 			beijing30_normal_front=0;
	
	/*
	 * 城内
	 */	
	public final static int 			beijing31_normal_front=0;
	
	/*
	 * 官殿
	 */	
	public final static int 			beijing32_normal_front=0;
	
	/*
	 * 谜样的人
	 */	
	public final static int 			beijing33_normal_front=0;

	/*
	 * 婚礼
	 */	
	public final static int 			beijing34_normal_front=0;
	
	/*
	 * 仙境
	 */	
	public final static int 			beijing35_normal_front=0;
	
	
	/*
	 * 黑皇后
	 */	
	public final static int 			beijing36_normal_front=0;
	
	
	/*
	 * 打获胜利
	 */	
	public final static int 			beijing37_normal_front=0;

	/*
	 * 魔塔下
	 */	
	public final static int 			beijing38_normal_front=0;
	
	/*
	 * 魔塔实验室
	 */	
	public final static int 			beijing39_normal_front=0;
	
	
	/*
	 * 木桶
	 */
	
	public final static int 			cask_normal_front=0;
	/**
	 * cask has the same four state names as bougie but swaps the last two: cask_displaying_front
	 * is 4 and cask_hideing_front is 6, while bougie puts hideing at 4 and displaying at 6. The
	 * bougie constants therefore give a different state when used for a cask.
	 */
	public final static int 			cask_normal_back=1;	
	
	public final static int 			cask_hide_front=2;
	public final static int 			cask_hide_back=3;	
	
	public final static int cask_displaying_front=4;
	public final static int 			cask_displaying_back=5;
	
	public final static int cask_hideing_front=6;
	public final static int 			cask_hideing_back=7;

	/*
	 * 社团会议
	 */	
	
	public final static int 			beijing45_normal_front=0;
	/**
	 * From beijing45 on, the background groups declare a back entry 1 next to front 0, unlike the
	 * earlier single-entry ones.
	 */
	public final static int 			beijing45_normal_back=1;	
	
	/*
	 * 红药
	 */	
	
	public final static int 			beijing47_normal_front=0;
	public final static int 			beijing47_normal_back=1;	
	
	/*
	 * 蓝药
	 */	
	
	public final static int 			beijing48_normal_front=0;
	public final static int 			beijing48_normal_back=1;	
	
	/*
	 * 升级
	 */	
	
	public final static int 			beijing49_normal_front=0;
	public final static int 			beijing49_normal_back=1;
	/*
	 * 梦游
	 */	
	
	public final static int 			beijing50_normal_front=0;
	public final static int 			beijing50_normal_back=1;	
	
	/*
	 * FeedMe
	 */	
	
	public final static int 			beijing51_normal_front=0;
	public final static int 			beijing51_normal_back=1;	
	
	/*
	 * 点
	 */
	
	public final static int 			dian_normal_front=0;
	/**
	 * dian, bingzhui, ci, boardzhong and boardda are each plain two-entry groups, front 0 and back
	 * 1.
	 */
	public final static int 			dian_normal_back=1;	
	
	/*
	 * 冰锥
	 */
	
	public final static int 			bingzhui_normal_front=0;
	public final static int 			bingzhui_normal_back=1;	
	
	/*
	 * 磁
	 */
	
	public final static int 			ci_normal_front=0;
	public final static int 			ci_normal_back=1;	
	
	/*
	 * 调板
	 */
	
	public final static int 			boardzhong_normal_front=0;
	public final static int 			boardzhong_normal_back=1;	
	
	/*
	 * 调板子
	 */
	
	public final static int 			boardda_normal_front=0;
	public final static int 			boardda_normal_back=1;	
	/*
	 * RedQueen
	 */
	
	public final static int 				redqueen_normal_front=0;
	
	/**
	 * redqueen has four states, normal, move, shifa1 and shifa2, over 0..7 with front even and
	 * back odd.
	 */
	public final static int 				redqueen_normal_back=1;
	
	public final static int 				redqueen_move_front=2;
	public final static int 				redqueen_move_back=3;	
	
	public final static int 				redqueen_shifa1_front=4;
	public final static int 				redqueen_shifa1_back=5;
	
	public final static int 				redqueen_shifa2_front=6;
	public final static int 				redqueen_shifa2_back=7;

	
	/*
	 * NPC Rabbit gray
	 */
	
	public final static int 				NPC_Rabbit_gray_normal_front=0;							
	
	/**
	 * NPC_Rabbit_gray uses normal 0/1, binding 2/3 and unlocking 4/5. NPC_maozi, NPC_mao and
	 * NPC_Rabbit below repeat exactly these values.
	 */
	public final static int 				NPC_Rabbit_gray_normal_back=1;									
	
	public final static int 				NPC_Rabbit_gray_binding_front=2;
	public final static int 				NPC_Rabbit_gray_binding_back=3;	
	
	public final static int 				NPC_Rabbit_gray_unlocking_front=4;											
	
	public final static int 				NPC_Rabbit_gray_unlocking_back=5;
	
	/*
	 * NPC maozi
	 */
	
	public final static int 				NPC_maozi_normal_front=0;							
	
	public final static int 				NPC_maozi_normal_back=1;									
	
	public final static int 				NPC_maozi_binding_front=2;
	public final static int 				NPC_maozi_binding_back=3;	
	
	public final static int 				NPC_maozi_unlocking_front=4;											
	
	public final static int 				NPC_maozi_unlocking_back=5;
	
	
	/*
	 * NPC mao
	 */
	
	public final static int 				NPC_mao_normal_front=0;							
	
	public final static int 				NPC_mao_normal_back=1;									
	
	public final static int 				NPC_mao_binding_front=2;
	public final static int 				NPC_mao_binding_back=3;	
	
	public final static int 				NPC_mao_unlocking_front=4;											
	
	public final static int 				NPC_mao_unlocking_back=5;
	
	
	/*
	 * NPC redqueen
	 */
	
	public final static int 				NPC_redqueen_normal_front=0;							
	
	/**
	 * NPC_redqueen is a separate group from redqueen: its shifa pair is 2/3, while redqueen_shifa1
	 * is 4/5.
	 */
	public final static int 				NPC_redqueen_normal_back=1;									
	
	public final static int 				NPC_redqueen_shifa_front=2;					
	public final static int 				NPC_redqueen_shifa_back=3;						
	
	
	/*
	 * NPC Rabbit
	 */
	
	public final static int 				NPC_Rabbit_normal_front=0;							
	
	public final static int 				NPC_Rabbit_normal_back=1;									
	
	public final static int 				NPC_Rabbit_binding_front=2;
	public final static int 				NPC_Rabbit_binding_back=3;	
	
	public final static int 				NPC_Rabbit_unlocking_front=4;											
	
	public final static int 				NPC_Rabbit_unlocking_back=5;

	/*
	 * strely_big
	 */
	public final static int 			stelae_big_normal_front=0;
	/**
	 * stelae_big matches stelae: normal 0/1 and hide 2/3.
	 */
	public final static int 			stelae_big_normal_back=1;	
	
	public final static int 			stelae_big_hide_front=2;
	public final static int 			stelae_big_hide_back=3;	
	

	
	/*
	 * unlockNPC
	 */
	
	public final static int 		unlockNPC_normal_front=0;
	public final static int 			unlockNPC_normal_back=1;	
	
	/*
	 * 任务图片revenge
	 */
	
	public final static int 		renwuitem_normal_front=0;
	
	/*
	 * 背景图
	 */
	
	public final static int 		beijing53_normal_front=0;
	public final static int 		beijing53_normal_back=1;	
	
	/*
	 * shupu馆
	 */
	
	public final static int 		beijing54_normal_front=0;
	public final static int 		beijing54_normal_back=1;	
	/*
	 * 呐喊
	 */
	
	public final static int 		beijing52_normal_front=0;
	public final static int 		beijing52_normal_back=1;	
	/*
	 * 戏剧
	 */
	
	public final static int 		beijing55_normal_front=0;
	public final static int 		beijing55_normal_back=1;	
	
	/*
	 * 社团3
	 */
	
	public final static int 		renwuitem_3_normal_front=0;
	/**
	 * renwuitem_3, renwuitem_2 and renwuitem_1 each have front 0 and back 1, while renwuitem above
	 * has only front 0.
	 */
	public final static int 		renwuitem_3_normal_back=1;
	/*
	 * 社团2
	 */
	
	public final static int 		renwuitem_2_normal_front=0;
	public final static int 		renwuitem_2_normal_back=1;
	/*
	 * 社团1
	 */
	
	public final static int 		renwuitem_1_normal_front=0;
	public final static int 		renwuitem_1_normal_back=1;
	/*
	 * 社团4
	 */
	
	public final static int 			NPC_wangzuo_normal_front=0;
	
	/*
	 * NPC alice
	 */
	
	public final static int 				NPC_alice_normal_front=0;	
	
	/**
	 * NPC_alice has only front entries, numbered straight through 0..3, so the even/odd pairing of
	 * other groups does not apply: 1 ^ 1 gives normal 0, not a back view of sleepUpStand.
	 */
	public final static int 				NPC_alice_sleepUpStand_front=1;	
	public final static int 				NPC_alice_ending_front=2;	
	public final static int 				NPC_alice_ending1_front=3;	
	
	/*
	 * 地底暗河
	 */	
	public final static int 			beijing56_normal_front=0;
	public final static int 			beijing56_normal_back=1;	
	
	
	/*
	 * Gate3
	 */
	public final static int Gate3_normal_front=0;							
	
	/**
	 * Gate3 copies the Gate1 and Gate2 layout over 0..7, with Gate3_close_front declared on this
	 * same line.
	 */
	public final static int 				Gate3_normal_back=1;										public final static int Gate3_close_front=2;									
	
	public final static int 				Gate3_close_back=3;	
	
	public final static int			Gate3_open_front=4;							
	
	public final static int 				Gate3_open_back=5;
	
	public final static int			Gate3_opening_front=6;							
	
	public final static int 				Gate3_opening_back=7;
	
	
	/*
	 * Gate4
	 */
	public final static int Gate4_normal_front=0;							
	
	/**
	 * Gate4 uses the same layout and values as Gate3, and its close_front also shares this line.
	 */
	public final static int 				Gate4_normal_back=1;										public final static int Gate4_close_front=2;									
	
	public final static int 				Gate4_close_back=3;	
	
	public final static int			Gate4_open_front=4;							
	
	public final static int 				Gate4_open_back=5;
	
	public final static int			Gate4_opening_front=6;							
	
	public final static int 				Gate4_opening_back=7;
	
	
	
}
