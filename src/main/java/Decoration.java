/**
 * 飞鸟
 */
public class Decoration extends Sprites
{
	/**
	 * Only 0 and 1 are acted on: 0 flies left, 1 flies right, renders mirrored for types 19, 60
	 * and 61, and starts mirrorWorld as true.
	 */
	int direction; // 飞鸟方向 左向右 右向左
	/**
	 * reSetState, reSetX and reSetY keep the constructor's starting values so reSetSprites can
	 * restore them.
	 */
	private int reSetState;// 精灵状态
	public int reSetX;// 精灵x坐标
	public int reSetY;// 精灵y坐标

	public final static short front_normal = 0x0000;					//精灵状态
	public boolean mirrorWorld;//是否是镜子世界镜像

	public Decoration(Container container, String pathToFile,
			int spritesType, int state, int x, int y, int direction)
	{
		initSpritesStateToAni(container, pathToFile, spritesType, state, x, y,
				true);

		// 以下类型的精灵不注册计时器
		if (spritesType != 62 && spritesType != 63 && spritesType != 64
				&& spritesType != 65 && spritesType != 66 && spritesType != 67
				&& spritesType != 68 && spritesType != 69 && spritesType != 70
				&& spritesType != 71 && spritesType != 73 && spritesType != 74
				&& spritesType != 75 && spritesType != 76 && spritesType != 77
				&& spritesType != 78 && spritesType != 95 && spritesType != 93
				&& spritesType != 94 && spritesType != 96)
		{
			registerTimerOpen(1);		
		}
		this.direction = direction;

		if (direction == 1)
		{
			mirrorWorld = true;
		}
		switch (spritesType)
		{
			case 19:
			case 60:
			case 61:
				// Types 19, 60 and 61 use a 24 by 24 view port; every other type uses 180 by 60.
				setViewPortWidthHeight(24, 24);
				break;
			default:
				setViewPortWidthHeight(180, 60);
				break;
		}

		this.reSetState = state;
		this.reSetX = x;
		this.reSetY = y;
	}

	public void reSetSprites()
	{
		setState(reSetState);
		setWorldX(reSetX);
		setWorldY(reSetY);
	}

	public void mirrorChange()
	{
		// Only the flag flips; direction, and with it the flight path and render mirroring, stays
		// as it was.
		mirrorWorld = !mirrorWorld;
	}
	public boolean isMirrorWorld()
	{
		return mirrorWorld;
	}

	public void setMirrorWorld(boolean mirrorWorld)
	{
		this.mirrorWorld = mirrorWorld;
	}
	public void render(PlatformGraphics g)
	{
		// 只在爱丽丝处于正常世界时绘制
		if (GameCommon.aliceInWorld != 0)
		{
			return;
		}
		switch (getSpritesType())
		{
			case 19:
			case 60:
			case 61:
				if (direction == 0)
				{
					super.render(g);
				}
				else
				{
					super.render(g, 1);// 镜像
				}
				break;
			default:
				super.render(g);
				break;
		}
	}

	int timeChange = 0;
	int r = 0;

	boolean first = false;
	Sprites alice;
	int lastAlicex;
	int lastBx;

	public void autoUpdateState()
	{
		switch(getSpritesType())
		{
		case 19:
		case 60:
		case 61:
			switch (direction)
			{
				case 0:
					// Moves one unit left per call; once x is more than 10 left of the view port
					// it jumps to 10 past the right edge, so the sprite loops across the screen.
					if (getWorldX() < GameCommon.mapViewPortX - 10)
					{
						setWorldX(GameCommon.mapViewPortX + Platform.getDisplayWidth() + 10);
					}
					else
					{
						setWorldX(getWorldX() - 1);
					}
				if (isDraw())
				{
					// timeChange counts 0 to 5: at 0 a new r is drawn, counts 0–4 each step y by
					// one, and the count-5 call only resets, so each r gives five steps per six
					// drawn calls.
					if (timeChange == 0)
					{
						r = Utils.getRandomInt() % 2;
					}
					if (timeChange == 5)
					{
						timeChange = 0;
					}
					else
					{
						timeChange++;

						if (r == 0)
						{
							// Increasing y stops once y is above 200; decreasing y is clamped at 0
							// and r is forced to 0, so the following steps increase y.
							if (getWorldY() <= 200)
							{
								setWorldY(getWorldY() + 1);
							}
						}
						else
						{
							setWorldY(getWorldY() - 1);
						}
						if (getWorldY() <= 0)
						{
							setWorldY(0);
							r = 0;
						}
					}
				}

					break;
				case 1:
					// Moving right instead, it reappears 10 left of the view port after passing 10
					// beyond the right edge.
					if (getWorldX() > GameCommon.mapViewPortX + Platform.getDisplayWidth() + 10)
					{
						setWorldX(GameCommon.mapViewPortX - 10);
					}
					else
					{
						setWorldX(getWorldX() + 1);
					}
					if (isDraw())
					{
						if (timeChange == 0)
						{
							r = Utils.getRandomInt() % 2;
						}
						if (timeChange == 5)
						{
							timeChange = 0;
						}
						else
						{
							timeChange++;
							if (r == 0)
							{
								if (getWorldY() <= 200)
								{
									setWorldY(getWorldY() + 1);
								}
							}
							else
							{
								setWorldY(getWorldY() - 1);
							}
							if (getWorldY() <= 0)
							{
								setWorldY(0);
								r = 0;
							}
						}
					}
					break;
			}
			getLayer().updateCurrentViewPort = true;
		break;
		case 20:
			if (isDraw())
			{
				// Same cycle with period four: r picks right or left, x steps on counts 0–2, and
				// the count-3 call only resets.
				if (timeChange == 0)
				{
					r = Utils.getRandomInt() % 2;
				}
				if (timeChange == 3)
				{
					timeChange = 0;
				}
				else
				{
					timeChange++;
					if (r == 0)
					{
						setWorldX(getWorldX() + 1);
					}
					else
					{
						setWorldX(getWorldX() - 1);
					}
				}
			}
			break;
		default:
			break;
		}
		// Set on every call for any type, so the layer refreshes its view port after positions
		// change.
		getLayer().updateCurrentViewPort = true;
	}

}
