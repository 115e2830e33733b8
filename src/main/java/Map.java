/**
 * 地图类
 */
public class Map {

    /** 地图图层名称 */
    String maplayerName;
    /** 地图在 X 轴上包含的 tile 个数 */
    short mapwidthG;
    /** 地图在 Y 轴上包含的 tile 个数 */
    short mapheightG;
    /** 每个 tile 的宽度（像素） */
    short tileWidth;
    /** 每个 tile 的高度（像素） */
    short tileHeight;
    /** 地图总宽度（像素） */
    int mapWidth;
    /** 地图总高度（像素） */
    int mapHeight;
    /** 地图层数 */
    byte layercount;
    /** 地图数据数组，存储每个 tile 的索引值 */
    short[] mapData;
    /** 地图上的精灵数据 */
    String[][] dataObjectData;
    /** 图块数量 */
    short tilecount;
    /** 图块属性数据 */
    byte[] tileData;
    /** 地图当前视角在 X 轴上的位置（左上角坐标） */
    public int mapCPX;
    /** 地图当前视角在 Y 轴上的位置（左上角坐标） */
    public int mapCPY;
    /** 地图文件存储路径 */
    String path;
    /** 图块图像 */
    PlatformImage[] tileImage;
    /** 地图锚点/对齐方式 */
    byte mapanchor;
    /** 地图名称 */
    public String mapName;
    /** 当前 tile 在 X 轴上的位置 */
    int tilex;
    /** 当前 tile 在 Y 轴上的位置 */
    int tiley;
    /** 触发类型 */
    int _triggerType;
    /** 镜像渲染标记 */
    public int TRANS_MIRROR;
    /** 方向 */
    public static int keydirection;
    /** 是否是第一次调整视角标记 */
    public boolean isfirstAdjust;

    /**
     * 获取地图图层名称
     * @return 地图图层名称
     */
    public String getSpritesName() {
        // Returns the layer name field; the sprite array is read through getSpriteData instead.
        return maplayerName;
    }

    /**
     * 构造函数，初始化地图实例
     */
    public Map() {
        TRANS_MIRROR = 2;
        // Starting true makes the first AdjustScreen call place the view around the target in one
        // step, instead of easing toward it from the origin.
        isfirstAdjust = true;

        // The view starts at the map origin until AdjustScreen, setmapCPX or setmapCPY moves it.
        mapCPX = 0;
        mapCPY = 0;

        // No tile images exist until they are assigned; while this is null, drawGround throws on
        // its first non-empty tile, and its catch ends the draw.
        tileImage = null;
    }

    /**
     * 初始化地图
     */
    public void initMap() {
    }

    /**
     * 获取地图中当前瓦片的X坐标
     * @return 当前瓦片的X坐标
     */
    public int getTilex() {
        // Holds the pixel X of the tile left edge from the last getTileProperty call, not a column
        // number. It is 0 before the first call.
        return tilex;
    }

    /**
     * 获取地图中当前瓦片的Y坐标
     * @return 当前瓦片的Y坐标
     */
    public int getTiley() {
        // Holds the pixel Y of the tile top edge from the last getTileProperty call, set the same
        // way as tilex.
        return tiley;
    }

    /**
     * 获取指定坐标处的瓦片属性（地形数据）
     * 该方法通过世界坐标计算出对应的瓦片索引，并根据地形数据返回该瓦片的属性值，
     * 用于碰撞检测和地形逻辑判断
     * @param x 世界坐标X
     * @param y 世界坐标Y
     * @return 指定位置的瓦片属性值，若越界则返回-1，若为空瓦片则返回0
     */
    public byte getTileProperty(int x, int y) {
        // Integer division turns pixels into a column and row. Example: with 16-pixel tiles, x =
        // 50 gives column 3 and tilex = 48. A zero tile size, as after releaseMapResource, makes
        // this divide by zero.
        int proX = x / tileWidth;
        int proY = y / tileHeight;
        // tilex and tiley are updated before the bounds test, so they change even when the call
        // returns -1.
        tilex = proX * tileWidth;
        tiley = proY * tileHeight;
        // 判断坐标位置（是否在地图范围之内）
        if (proX <= 0 || proY <= 0 || proX >= mapwidthG - 1 || proY >= mapheightG - 1) {
            // Columns 0 and mapwidthG - 1 and rows 0 and mapheightG - 1 also count as outside, so
            // only inner tiles can report a property. With mapwidthG = 20, only columns 1 to 18
            // pass. Division truncates toward zero, so x from -15 to -1 lands in column 0 and is
            // also rejected.
            return -1;
        }
        // 判断当前位置的地形是否有效
        if (mapData[(proY) * mapwidthG + proX] == 0) {
            // mapData is row-major, one short per cell at row * mapwidthG + column. A value of 0
            // marks an empty cell and returns 0 without reading tileData.
            return 0;
        }
        if (mapData[(proY) * mapwidthG + proX] > 0) {
            // A positive cell value v reads tileData[v - 1]; tileData therefore holds one property
            // byte per tile, starting with tile 1.
            return tileData[mapData[(proY) * mapwidthG + proX] - 1];
        } else {
            return tileData[mapData[(proY) * mapwidthG + proX]];
        }
    }

    /**
     * 渲染地图到指定图形上下文
     * 根据当前地图视角（mapCPX, mapCPY）绘制可见区域的地图瓦片
     * 并在特定条件下绘制标题层（如第10或第11关的边界图像）
     * @param g 图形上下文，用于绘制地图图像
     */
    public void render(PlatformGraphics g) {
        // The vertical offset is copied before drawing, and the whole display is passed as the
        // clip, so drawGround covers the full screen starting at the current view.
        int y = mapCPY;
        // 绘制当前可见区域的地图瓦片
        drawGround(g, mapCPX, y, 0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
        // 特殊关卡（第10关且超过X轴4480）或第11关时，绘制标题边界
        if (GameCommon.GAMELEVEL == 10 && GameCommon.aliceWorldX > 4480 || GameCommon.GAMELEVEL == 11) {
            // && binds tighter than ||, so this runs on level 11 at any position, or on level 10
            // only once aliceWorldX passes 4480.
            renderTitle10(g);
        }
    }

    /**
     * 渲染第10关或第11关的边界标题图像
     * 当屏幕高度超出地图高度时，横向重复绘制边界图像，覆盖超出部分
     * @param g 图形上下文，用于绘制边界图像
     */
    public void renderTitle10(PlatformGraphics g) {
        // Nothing is drawn unless the display is taller than GameCommon.MAPHEIGHT and the image
        // has been loaded.
        if (Platform.getDisplayHeight() > GameCommon.MAPHEIGHT && GameCommon.levelTitle10 != null) {
            // Row count is the extra height divided by the image height, plus one for the
            // remainder. Example: display 320, MAPHEIGHT 240 and an image 32 high give 80 / 32 + 1
            // = 3 rows, drawn at y = 0, 32 and 64, counted from the top of the screen.
            for (int y = 0; y < (Platform.getDisplayHeight() - GameCommon.MAPHEIGHT) / GameCommon.levelTitle10.getHeight() + 1; y++) {
                // The negative remainder scrolls the strip with the view and wraps every display
                // width. Example: width 240 and mapCPX 500 give xAdj = -20, so the two copies
                // start at -20 and 220 and together cover the screen.
                int xAdj = -(mapCPX % Platform.getDisplayWidth());
                for (int x = 0; x < 2; x++) {
                    g.drawImage(GameCommon.levelTitle10, xAdj + x * Platform.getDisplayWidth(), y * GameCommon.levelTitle10.getHeight(), 0);
                    if (Platform.getDisplayWidth() > GameCommon.levelTitle10.getWidth()) {
                        // When the image is narrower than the display, a second copy placed one
                        // image width to the right fills the gap after each copy.
                        g.drawImage(GameCommon.levelTitle10, GameCommon.levelTitle10.getWidth() + xAdj + x * Platform.getDisplayWidth(), y * GameCommon.levelTitle10.getHeight(), 0);
                    }
                }
            }
        }
    }

    /**
     * 绘制地图
     * 根据指定的剪裁区域和地图偏移量，从地图数据中选择对应的瓦片图像进行渲染，并设置新的渲染剪裁区域
     * @param g 图形上下文，用于渲染图像
     * @param mapx 地图在X轴上的偏移量，表示当前地图视图的起始X坐标
     * @param mapy 地图在Y轴上的偏移量，表示当前地图视图的起始Y坐标
     * @param ClipX 剪裁区域的X坐标
     * @param ClipY 剪裁区域的Y坐标
     * @param ClipWidth 剪裁区域的宽度
     * @param ClipHeight 剪裁区域的高度
     */
    public void drawGround(PlatformGraphics g, int mapx, int mapy, int ClipX, int ClipY, int ClipWidth, int ClipHeight) {
        int startCol, startRow, currentCol, currentRow, endCol, endRow;
        int colPos, rowPos, startX, startY;
        // 异常处理，防止数组越界等异常
        try {
            // 剪裁区域宽或高为0时，直接退出
            if (ClipWidth == 0 || ClipHeight == 0) {
                // A zero-sized clip returns before setClip, so the caller's clip is left
                // unchanged.
                return;
            }
            g.setClip(ClipX, ClipY, ClipWidth, ClipHeight);
            // Division gives the first visible row and column, and the remainders give how many
            // pixels of those tiles lie above or to the left of the view.
            startRow = mapy / tileHeight;
            rowPos = mapy % tileHeight;
            startCol = mapx / tileWidth;
            colPos = mapx % tileWidth;
            // Example: 16-pixel tiles, mapx = 50 and ClipWidth = 240 give startCol 3, colPos 2 and
            // endCol 290 / 16 = 18, which becomes 19 after the increment below.
            endCol = (mapx + ClipWidth) / tileWidth;
            endRow = (mapy + ClipHeight) / tileHeight;
            // 多绘制一列和一行，覆盖部分可见的瓦片
            endCol++;
            endRow++;
            // 起始列为负时，从剪裁区域起始绘制
            if (startCol < 0) {
                // Java division truncates toward zero, so this branch runs only when mapx is -16
                // or less. For mapx from -15 to -1, startCol is already 0 and colPos is negative,
                // so the else branch gives the same startX = ClipX - mapx.
                startCol = 0;
                startX = ClipX - mapx;
            } else {
                // Starting colPos pixels left of the clip lets the first tile hang off the edge.
                // In the example above, drawing begins at ClipX - 2.
                startX = ClipX - colPos;
            }
            // 起始行为负时，从剪裁区域起始绘制
            if (startRow < 0) {
                startRow = 0;
                startY = ClipY - mapy;
            } else {
                startY = ClipY - rowPos;
            }
            // 如果结束列和行超过地图大小，限制在地图范围内
            if (endCol > mapwidthG) {
                // Clamping the end column and row keeps the loops inside the map array; the start
                // values were already clamped to 0 above.
                endCol = mapwidthG;
            }
            if (endRow > mapheightG) {
                endRow = mapheightG;
            }
            currentRow = startRow;
            rowPos = startY;

            // Tiles are drawn row by row, left to right, each one tile size from the last. The
            // screen position rowPos and colPos moves in step with the array index.
            while (currentRow < endRow) {
                currentCol = startCol;
                colPos = startX;
                while (currentCol < endCol) {
                    // 值为0的瓦片为空，不绘制
                    if (mapData[(currentRow) * mapwidthG + currentCol] != 0) {
                        // The raw cell value indexes tileImage directly, so tile v uses
                        // tileImage[v], while getTileProperty reads tileData[v - 1] for the same
                        // tile. tileImage must therefore have at least as many entries as the
                        // largest value in mapData, plus one.
                        g.drawImage(tileImage[mapData[(currentRow) * mapwidthG + currentCol]], colPos, rowPos, 0);
                    }
                    colPos += tileWidth;
                    currentCol++;
                }
                rowPos += tileHeight;
                currentRow++;
            }
            // 还原剪裁区域的起始和大小值
            g.setClip(0, 0, ClipWidth, ClipHeight);
        } catch (Exception e) {
        }
    }

    /**
     * 调整屏幕视角位置
     * 根据当前主角的位置（targetX, targetY）动态调整地图的视角坐标（mapCPX, mapCPY），
     * 并根据游戏方向（keydirection）和地图边界限制视角的移动范围，
     * 同时考虑屏幕高度因素和移动速度，实现平滑的视角跟随效果
     * @param targetX 主角在世界坐标中的X位置
     * @param targetY 主角在世界坐标中的Y位置
     * @param speed 视角跟随的移动速度
     */
    public void AdjustScreen(int targetX, int targetY, int speed) {
        // 首次调整时，初始化视图位置（确保视图在合理范围内）
        if (isfirstAdjust) {
            // The view is centred on the target, then clamped. The view height is the display
            // height plus GameCommon.tempHeight throughout this method.
            mapCPX = targetX - (Platform.getDisplayWidth() >> 1); // 主角X中心对齐屏幕中心
            mapCPY = targetY - ((Platform.getDisplayHeight() + GameCommon.tempHeight) >> 1); // 主角Y中心对齐屏幕中心
            // 限制视图位置在地图边界内（防止越界）
            if (mapCPX <= 0) mapCPX = 0; // X轴不小于0
            if (mapCPY <= 0) mapCPY = 0; // Y轴不小于0
            // The right-edge clamp runs after the zero clamp, so when the map is narrower than the
            // display it wins, and mapCPX ends up negative.
            if (mapCPX >= mapwidthG * tileWidth - Platform.getDisplayWidth()) { // X轴不超过右边界
                mapCPX = mapwidthG * tileWidth - Platform.getDisplayWidth();
            }
            if (mapCPY >= mapheightG * tileHeight - (Platform.getDisplayHeight() + GameCommon.tempHeight)) { // Y轴不超过下边界
                mapCPY = mapheightG * tileHeight - (Platform.getDisplayHeight() + GameCommon.tempHeight);
            }
            isfirstAdjust = false; // 标记初始化完成，后续不再重置
        }

        // keydirection is static, so every Map instance reads the value last set by
        // setkeydirection. Values with no case below, such as negatives, leave the view unchanged
        // apart from the first-call placement above.
        switch (keydirection) {
            // In every case, half means (display height + tempHeight) >> 1. The + binds tighter
            // than >>, and >> binds tighter than the comparisons, so each test compares against
            // that whole half. The view moves by speed each call, or by the exact remaining
            // distance when that is smaller than speed, so the target settles on the centre line
            // without overshooting.
            case 0: // 向上方向
                // 仅在地图高度足够时调整
                if (mapheightG * tileHeight >= Platform.getDisplayHeight() + GameCommon.tempHeight) {
                    // 情况1：目标接近地图顶部时，视图未到顶则上移
                    if (targetY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1) <= 0) {
                        // Near the top of the map, the view only moves while mapCPY is above 0.
                        // min(speed, mapCPY) in the else branch keeps the speed step from going
                        // below 0.
                        if (mapCPY > 0) { // 视图未到达顶部时
                            // 若与中心的差距小于速度，则直接移到目标中心
                            if (Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1)) < speed) {
                                mapCPY -= Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1));
                            } else {
                                mapCPY -= Math.min(speed, mapCPY); // 否则按速度上移
                            }
                        }
                    } // 情况2：如果目标在屏幕Y轴中心上方，视图上移跟随目标
                    else if (targetY - mapCPY < Platform.getDisplayHeight() + GameCommon.tempHeight >> 1) {
                        // Example: half 160, targetY 400 and mapCPY 260 put the target 140 below
                        // the view top, 20 above centre. With speed 8, 20 is not less than 8, so
                        // mapCPY becomes 252; later calls close the remaining gap.
                        if (Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1)) < speed) {
                            mapCPY -= Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1));
                        } else {
                            mapCPY -= speed; // 否则按速度上移
                        }
                    }
                }
                break;
            case 1: // 向下方向
                // 情况1：目标接近地图底部时，视图未到底则下移
                if (mapheightG * tileHeight - targetY <= Platform.getDisplayHeight() + GameCommon.tempHeight >> 1) {
                    if (mapCPY < mapheightG * tileHeight - (Platform.getDisplayHeight() + GameCommon.tempHeight)) {
                        if (Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1)) < speed) {
                            mapCPY += Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1));
                        } else {
                            mapCPY += speed; // 按速度下移
                        }
                    }
                } // 情况2：如果目标在屏幕Y轴中心下方，视图下移跟随目标
                else if (targetY - mapCPY > Platform.getDisplayHeight() + GameCommon.tempHeight >> 1) {
                    if (Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1)) < speed) {
                        mapCPY += Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1));
                    } else {
                        mapCPY += speed; // 按速度下移
                    }
                }
                break;
            case 2: // 向左方向
                // 情况1：目标接近地图左边界时，视图未到左边界则左移
                if (targetX - (Platform.getDisplayWidth() >> 1) <= 0) {
                    if (mapCPX > 0) {
                        if (Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1)) < speed) {
                            mapCPX -= Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1)); // 直接移动到目标
                        } else {
                            mapCPX -= speed; // 按速度左移
                        }

                        if (mapCPX <= 0) {
                            mapCPX = 0; // 防止视图小于0
                        }
                    }
                } else {
                    // 情况2：如果目标在屏幕中心左侧，视图左移
                    if (targetX - mapCPX < Platform.getDisplayWidth() >> 1) {
                        if (Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1)) < speed) {
                            mapCPX -= Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1));
                        } else {
                            mapCPX -= speed;
                        }
                    }
                    // 情况3：如果目标在屏幕中心右侧，视图右移
                    if (targetX - mapCPX > Platform.getDisplayWidth() >> 1 && targetX <= Platform.getDisplayWidth() >> 1) {
                        if (Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1)) < speed) {
                            mapCPX += Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1));
                        } else {
                            mapCPX += speed;
                        }
                    }
                }
                break;
            case 3: // 向右方向
                // 情况1：目标接近地图右边界时，视图未到右边界则右移
                if ((mapwidthG * tileWidth - targetX) <= (Platform.getDisplayWidth() >> 1)) {
                    if (mapCPX < mapwidthG * tileWidth - Platform.getDisplayWidth()) {
                        if (Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1)) < speed) {
                            mapCPX += Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1));
                        } else {
                            mapCPX += speed; // 按速度右移
                        }
                        // 防止视图超过地图
                        if (mapCPX >= mapwidthG * tileWidth - Platform.getDisplayWidth()) {
                            mapCPX = mapwidthG * tileWidth - Platform.getDisplayWidth();
                        }
                    }
                } else {
                    // 情况2：如果目标在屏幕中心右侧，视图右移
                    if (targetX - mapCPX > Platform.getDisplayWidth() >> 1) {
                        if (Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1)) < speed) {
                            mapCPX += Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1));
                        } else {
                            mapCPX += speed;
                        }
                    }
                    // 情况3：如果目标在屏幕中心左侧，视图左移
                    if (!(targetX - mapCPX >= Platform.getDisplayWidth() >> 1 || targetX < Platform.getDisplayWidth() >> 1)) {
                        if (Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1)) < speed) {
                            mapCPX -= Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1));
                        } else {
                            mapCPX -= speed;
                        }
                    }
                }
                break;
            case 4: // 向上向左斜方向
                // X轴方向同向左方向处理
                if ((targetX - (Platform.getDisplayWidth() >> 1)) <= 0) {
                    if (mapCPX > 0) {
                        if (Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1)) < speed) {
                            mapCPX -= Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1));
                        } else {
                            mapCPX -= speed;
                        }
                        // 防止视图小于0
                        if (mapCPX <= 0) {
                            mapCPX = 0;
                        }
                    }
                } else {
                    // 目标在屏幕中心左侧时视图左移
                    if (targetX - mapCPX < Platform.getDisplayWidth() >> 1) {
                        if (Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1)) < speed) {
                            mapCPX -= Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1));
                        } else {
                            mapCPX -= speed;
                        }
                    }
                    // 目标在屏幕中心右侧时视图右移
                    if (targetX - mapCPX > Platform.getDisplayWidth() >> 1 && targetX <= Platform.getDisplayWidth() >> 1) {
                        if (Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1)) < speed) {
                            mapCPX += Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1));
                        } else {
                            mapCPX += speed;
                        }
                    }
                }
                // Y轴方向同向上方向处理
                if (mapheightG * tileHeight >= Platform.getDisplayHeight()) {
                    // 目标接近地图顶部时，视图上移
                    if (targetY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1) <= 0) {
                        if (mapCPY > 0) { // 视图未到达顶部时调整
                            if (Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1)) < speed) {
                                mapCPY -= Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1));
                            } else {
                                mapCPY -= speed; // 按速度上移
                            }
                        }
                    } else if (targetY - mapCPY < Platform.getDisplayHeight() + GameCommon.tempHeight >> 1) {
                        if (Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1)) < speed) {
                            mapCPY -= Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1));
                        } else {
                            mapCPY -= speed;
                        }
                    }
                }
                break;
            case 5: // 向上向右斜方向
                // X轴方向同向右方向处理
                if ((mapwidthG * tileWidth - targetX) <= (Platform.getDisplayWidth() >> 1)) {
                    if (mapCPX < mapwidthG * tileWidth - Platform.getDisplayWidth()) {
                        if (Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1)) < speed) {
                            mapCPX += Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1));
                        } else {
                            mapCPX += speed;
                        }
                        // 防止视图超过地图
                        if (mapCPX >= mapwidthG * tileWidth - Platform.getDisplayWidth()) {
                            mapCPX = mapwidthG * tileWidth - Platform.getDisplayWidth();
                        }
                    }
                } else {
                    if (targetX - mapCPX > Platform.getDisplayWidth() >> 1) {
                        if (Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1)) < speed) {
                            mapCPX += Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1));
                        } else {
                            mapCPX += speed;
                        }
                    }
                    // This is the same test as the negated condition in case 3, written directly:
                    // target left of centre with targetX at least half the display width.
                    if (targetX - mapCPX < Platform.getDisplayWidth() >> 1 && targetX >= Platform.getDisplayWidth() >> 1) {
                        if (Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1)) < speed) {
                            mapCPX -= Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1));
                        } else {
                            mapCPX -= speed;
                        }
                    }
                }
                // Y轴方向同向上方向处理
                if (mapheightG * tileHeight >= Platform.getDisplayHeight()) {
                    // 目标接近地图顶部时，视图上移
                    if (targetY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1) <= 0) {
                        if (mapCPY > 0) { // 视图未到达顶部时调整
                            if (Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1)) < speed) {
                                mapCPY -= Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1));
                            } else {
                                mapCPY -= speed; // 按速度上移
                            }
                        }
                    } else if (targetY - mapCPY < Platform.getDisplayHeight() + GameCommon.tempHeight >> 1) {
                        if (Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1)) < speed) {
                            mapCPY -= Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1));
                        } else {
                            mapCPY -= speed;
                        }
                    }
                }
                break;
            case 6: // 向左向下斜方向
                // X轴方向同向左方向处理
                if ((targetX - (Platform.getDisplayWidth() >> 1)) <= 0) {
                    if (mapCPX > 0) {
                        if (Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1)) < speed) {
                            mapCPX -= Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1));
                        } else {
                            mapCPX -= speed;
                        }
                        // 防止视图小于0
                        if (mapCPX <= 0) {
                            mapCPX = 0;
                        }
                    }
                } else {
                    if (targetX - mapCPX <= (Platform.getDisplayWidth() >> 1)) {
                        if (Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1)) < speed) {
                            mapCPX -= Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1));
                        } else {
                            mapCPX -= speed;
                        }
                    }
                    if (targetX - mapCPX > Platform.getDisplayWidth() >> 1) {
                        if (Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1)) < speed) {
                            mapCPX += Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1));
                        } else {
                            mapCPX += speed;
                        }
                    }
                }
                // Y轴方向同向下方向处理
                if (mapheightG * tileHeight - targetY <= Platform.getDisplayHeight() + GameCommon.tempHeight >> 1) {
                    if (mapCPY < mapheightG * tileHeight - (Platform.getDisplayHeight() + GameCommon.tempHeight)) {
                        if (Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1)) < speed) {
                            mapCPY += Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1));
                        } else {
                            mapCPY += speed;
                        }
                    }
                } else if (targetY - mapCPY > Platform.getDisplayHeight() + GameCommon.tempHeight >> 1) {
                    if (Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1)) < speed) {
                        mapCPY += Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1));
                    } else {
                        mapCPY += speed;
                    }
                }
                break;
            case 7: // 向右向下斜方向
                // X轴方向同向右方向处理
                if ((mapwidthG * tileWidth - targetX) <= (Platform.getDisplayWidth() >> 1)) {
                    if (mapCPX < mapwidthG * tileWidth - Platform.getDisplayWidth()) {
                        if (Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1)) < speed) {
                            mapCPX += Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1));
                        } else {
                            mapCPX += speed;
                        }
                        // 防止视图超过地图
                        if (mapCPX >= mapwidthG * tileWidth - Platform.getDisplayWidth()) {
                            mapCPX = mapwidthG * tileWidth - Platform.getDisplayWidth();
                        }
                    }
                } else {
                    if (targetX - mapCPX >= (Platform.getDisplayWidth() >> 1)) {
                        if (Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1)) < speed) {
                            mapCPX += Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1));
                        } else {
                            mapCPX += speed;
                        }
                    }
                    if (targetX - mapCPX < Platform.getDisplayWidth() >> 1 && targetX >= Platform.getDisplayWidth() >> 1) {
                        if (Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1)) < speed) {
                            mapCPX -= Math.abs(targetX - mapCPX - (Platform.getDisplayWidth() >> 1));
                        } else {
                            mapCPX -= speed;
                        }
                    }
                }
                // Y轴方向同向下方向处理
                if (mapheightG * tileHeight - targetY <= (Platform.getDisplayHeight() >> 1)) {
                    if (mapCPY < mapheightG * tileHeight - (Platform.getDisplayHeight() + GameCommon.tempHeight)) {
                        if (Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1)) < speed) {
                            mapCPY += Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1));
                        } else {
                            mapCPY += speed;
                        }
                    }
                } else if (targetY - mapCPY > Platform.getDisplayHeight() + GameCommon.tempHeight >> 1) {
                    if (Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1)) < speed) {
                        mapCPY += Math.abs(targetY - mapCPY - (Platform.getDisplayHeight() + GameCommon.tempHeight >> 1));
                    } else {
                        mapCPY += speed;
                    }
                }
                break;
        }
    }

    /**
     * 释放资源
     * 用于清理地图及相关图像数据，将所有地图属性重置为0或null，以释放内存资源
     */
    public void releaseMapResource() {
        // Sizes and arrays are cleared, but mapCPX, mapCPY, isfirstAdjust, dataObjectData and the
        // names are kept. With tile sizes at 0, getTileProperty divides by zero until the sizes
        // are set again. drawGround then ends in its catch.
        mapheightG = 0;
        mapwidthG = 0;
        tileHeight = 0;
        tileWidth = 0;
        mapHeight = 0;
        mapWidth = 0;
        layercount = 0;
        mapData = null;
        tilecount = 0;
        tileData = null;
        tileImage = null;
    }

    /**
     * 设置地图的行走方向
     * 根据传入的方向常量设置地图的行走方向，若方向大于7则重置为0
     * 该方向信息用于视角跟随的调整
     * @param direction 行走方向常量
     */
    public void setkeydirection(int direction){
        // Only values above 7 are reset to 0; negative values are stored as given and match no
        // case in AdjustScreen.
        if (direction > 7) {
            direction = 0;
        }
        // This writes a static field, so the direction applies to every Map instance, not only
        // this one.
        keydirection = direction;
    }

    /**
     * 获取地图精灵数据
     * 返回存储地图中精灵信息的二维数组
     * @return 二维字符串数组，可能为null
     */
    public String[][] getSpriteData() {
        // The array is returned as stored, so changes made by the caller are seen by this map.
        return dataObjectData;
    }

    /**
     * 获取地图在X轴上的tile个数
     * @return short类型，表示地图在X轴上的tile个数
     */
    public short getMapWidthG() {
        // Together with mapheightG, this is the stride and row count used to index mapData.
        return mapwidthG;
    }

    /**
     * 获取地图在y轴上的tile个数
     * @return short类型，表示地图在y轴上的tile个数
     */
    public short getMapHeightG() {
        return mapheightG;
    }

    /**
     * 获取单个Tile的宽度
     * @return short类型，表示单个Tile的宽度（像素）
     */
    public short getTileWidth() {
        // Multiplied by the tile count, this gives the pixel width used for the view limits in
        // AdjustScreen.
        return tileWidth;
    }

    /**
     * 获取单个Tile的高度
     * @return short类型，表示单个Tile的高度（像素）
     */
    public short getTileHeight() {
        return tileHeight;
    }

    /**
     * 获取地图的总宽度
     * @return int类型，表示地图的总宽度（以像素为单位）
     */
    public int getmapWidth() {
        // mapWidth is a separate stored field; AdjustScreen and drawGround compute widths from
        // tile counts and sizes instead of reading it.
        return mapWidth;
    }

    /**
     * 获取地图的总高度
     * @return int类型，表示地图的总高度（以像素为单位）
     */
    public int getmapHeight() {
        return mapHeight;
    }

    /**
     * 获取地图的层数
     * @return byte类型，表示地图的层数
     */
    public byte getLayerCount() {
        return layercount;
    }

    /**
     * 获取地图数据
     * 地图数据数组包含了地图中每个Tile的索引值
     * @return short类型的数组，表示地图的数据数组
     */
    public short[] getMapData() {
        // The array is returned as stored, so writes through it change what drawGround and
        // getTileProperty read.
        return mapData;
    }

    /**
     * 获取地图视角CPX坐标
     * 该方法返回地图视角在X轴上的位置（左上角坐标）
     * @return CPX坐标
     */
    public int getmapCPX() {
        // This returns the same value as the public field, including the result of the latest
        // AdjustScreen or setmapCPX.
        return mapCPX;
    }

    /**
     * 获取地图视角CPY坐标
     * 该方法返回地图视角在Y轴上的位置（左上角坐标）
     * @return CPY坐标
     */
    public int getmapCPY() {
        return mapCPY;
    }

    /**
     * 调整水平方向的地图视图偏移量
     * 该方法根据主角的目标X坐标调整地图的水平显示位置（mapCPX），
     * 使主角尽量处于屏幕中心，并确保地图边界不被越界显示
     * @param mount 主角在世界坐标中的X位置
     */
    public void setmapCPX(int mount) {
        // Unlike AdjustScreen, this jumps straight to the centred position with no speed step.
        // Example: target 500 on a 240-wide display gives 380, before the limits below.
        mapCPX = mount - (Platform.getDisplayWidth() >> 1); // 主角X中心对齐屏幕中心
        // 限制视图位置在地图边界内
        if (mapCPX <= 0) mapCPX = 0; // X轴不小于0
        // The right limit is checked last, so on a map narrower than the display it wins. Example:
        // 10 tiles of 16 pixels on a 240-wide display give -80.
        if (mapCPX >= mapwidthG * tileWidth - Platform.getDisplayWidth()) { // X轴不超过右边界
            mapCPX = mapwidthG * tileWidth - Platform.getDisplayWidth();
        }
    }

    /**
     * 调整垂直方向的地图视图偏移量
     * 该方法根据主角的目标Y坐标调整地图的垂直显示位置（mapCPY），
     * 使主角尽量处于屏幕中心，并确保地图边界不被越界显示
     * @param mount 主角在世界坐标中的Y位置
     */
    public void setmapCPY(int mount) {
        // The view height here includes GameCommon.tempHeight, matching the first-call placement
        // in AdjustScreen.
        mapCPY = mount - ((Platform.getDisplayHeight() + GameCommon.tempHeight) >> 1); // 主角Y中心对齐屏幕中心
        // 限制视图位置在地图边界内
        if (mapCPY <= 0) mapCPY = 0; // Y轴不小于0
        // As with setmapCPX, the bottom limit is applied last, so it wins when the map is shorter
        // than the view height.
        if (mapCPY >= mapheightG * tileHeight - (Platform.getDisplayHeight() + GameCommon.tempHeight)) { // Y轴不超过下边界
            mapCPY = mapheightG * tileHeight - (Platform.getDisplayHeight() + GameCommon.tempHeight);
        }
    }
}
