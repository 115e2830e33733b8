/**
 * 精灵的碰撞盒子类
 */
public class SpritesRect 
{
    public byte[] collisionOpposeRect;			// 碰撞盒子数据,每个盒子4个值(x,y,宽,高)
    public int collisionRectIndex=0;         	// 碰撞盒子数据的长度
    public int rectCount=0;                 	// 精灵碰撞盒子数量        

    /**
     * 构造函数
     */
    public SpritesRect(int count,byte[] bs) 
    {
        this.rectCount=count;
        this.collisionOpposeRect=bs;
        if(bs!=null)
        	this.collisionRectIndex=bs.length;
    }
    /**
     * 画碰撞盒子
     */
    public void render(PlatformGraphics g,int x,int y,int mx,int my)
    {
    	try
    	{
        	// The loop reads rectCount boxes of four bytes each. A null array, or rectCount * 4
        	// beyond its length, throws, and the exception is caught below and only printed.
        	for(int i=0;i<rectCount*4;i+=4)
    		{
    			// Each box is drawn at its offset plus x, minus mx: x = 100, offset 5 and mx = 40
    			// draw at 65.
    			g.drawRect(x+collisionOpposeRect[i+0]-mx,y+collisionOpposeRect[i+1]-my,collisionOpposeRect[i+2],collisionOpposeRect[i+3]);	
    		}
    	}catch (Exception e) 
    	{
    		e.printStackTrace();
		}	
    }
    
}//end for SpritesRect
