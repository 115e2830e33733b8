//触发事件盒子
public class TriggerManager
{
	/**
	 * Each row holds x, y, width and height, in the order passed to rectCollision2 and drawRect.
	 */
	private int[][] triggerRect;  //触发盒子坐标
	private int[] eventId; //触发事件
	private String[] sendTo;
	private Sprites checkSprite[]; //触发目标
	private int num;

	private Layer fromlayer;
	public TriggerManager(Layer fromlayer)
	{
		this.fromlayer = fromlayer;
	}
	
	/**
	 * rect, eventId and sendTo are used as passed; the loops rely on triggerRect.length, not num,
	 * and need eventId and sendTo at least as long.
	 */
	public void initTrigger(int num,int[][] rect,int[] eventId,String[] sendTo)
	{
		this.num = num;
		triggerRect = new int[num][4];
		this.eventId = new int[num];
		this.sendTo = new String[num];
		
		triggerRect = rect;
		this.eventId = eventId;
		this.sendTo = sendTo;
		
	}
	
	public void regSprite(Sprites[] sprites)
	{
		this.checkSprite = sprites;
	}
	
	public void triggerCollision()
	{
		if (checkSprite==null) return;
		
		for( int i=0 ;i < checkSprite.length;i++ )
		{
			for( int j=0;j < triggerRect.length;j++ )
			{
				if( StageManager.rectCollision2(checkSprite[i].collisionX, checkSprite[i].collisionY,
						checkSprite[i].collisionWidth,checkSprite[i].collisionHeight,
						triggerRect[j][0],triggerRect[j][1], triggerRect[j][2], triggerRect[j][3]) )
				{
					EventManager.sendEvent( 0, 
							eventId[j],
							0, fromlayer._st, "", checkSprite[i] );
					// Each overlap fires on every call while it lasts: once to the sprite itself
					// and, if sendTo names a receiver, once more to that name.
					if( !sendTo[j].equals("") )
					{
						EventManager.sendEvent( 0, 
								eventId[j],
								0, fromlayer._st, "", sendTo[j] );
					}
				}
			}
		}
	}
	
	public void renderTrigger( PlatformGraphics g )
	{
		for( int i=0;i < triggerRect.length;i++ )
		{
			g.setColor(0xff0000);
			g.drawRect(triggerRect[i][0], triggerRect[i][1], triggerRect[i][2], triggerRect[i][3]);
		}
	}
}
