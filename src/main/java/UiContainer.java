/**
 * Container whose layers are UiLayer instances, made active only for GAMELEVEL 1 to 10.
 * stageRender draws the base stage and tools, stops early when IS_FORM_MIDDLE_MENU is set, and
 * otherwise picks a soft-key label: 19 while the cancel option is on, 27 otherwise, and none in a
 * dialog, during a movie in the normal case, or outside levels 1 to 10.
 */
public class UiContainer extends Container
{
	private boolean showCancel;
	public UiContainer(String name)
	{
		super(name,2);
	}
	
	public void createLayer(int type, String path, int spritesNum)
	{
		if (lastLayerNum<layer.length)
		{
			layer[lastLayerNum] = new UiLayer(this,type,path,spritesNum);
			if(GameCommon.GAMELEVEL<11&&GameCommon.GAMELEVEL>0)
				layer[lastLayerNum].active=true;
			else 
				layer[lastLayerNum].active=false;
			lastLayerNum++;
		}
	}

	public void update()
	{

	}
	
	public void changeCancelSkill(boolean b)
	{
		showCancel=b;
	}
	
	public void stageRender(PlatformGraphics g)
	{
		super.stageRender(g);
		GameCommon.renderTools(g);
		if(MenuContainer.IS_FORM_MIDDLE_MENU)
		{
			return;
		}
		GameCommon.renderGameGround(g);
		if(GameCommon.GAMELEVEL<11&&GameCommon.GAMELEVEL>0)
		{
			if(showCancel)
			{
				if (!GameCommon.isInDialog)
					MenuGForm.setLabel(19, 0x22);
				else
					MenuGForm.setLabel(-1, 0x22);
			}
			else
			{
				if (!GameCommon.isInDialog)
				{
					if(GameCommon.showMovie)
					{
						MenuGForm.setLabel(-1, 0x22);
					}
					else
						MenuGForm.setLabel(27, 0x22);
				}
				else
					MenuGForm.setLabel(-1, 0x22);
			}
		}
		
		else
			MenuGForm.setLabel(-1, 0x22);
		
		g.setClip(0,0,Platform.getDisplayWidth(),Platform.getDisplayHeight());
		MenuGForm.drawLabel();
	
	}
	
}
