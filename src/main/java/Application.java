/**
 * Callbacks a platform host calls for lifecycle changes, input events and each frame. start sets
 * the game up, destroy frees everything, pause stops the game in the background and resume
 * restores it.
 */
public abstract class Application {

    /**
     * 应用程序启动时调用，在此完成游戏初始化
     */
    public abstract void start();

    /**
     * 应用程序终止时调用，在此完成所有资源的清理工作
     */
    public abstract void destroy();

    /**
     * 应用程序后台运行时调用，在此停止所有游戏内容
     */
    public abstract void pause();

    /**
     * 应用程序回到前台时调用，在此恢复游戏
     */
    public abstract void resume();

    /**
     * 按键事件
     * @param key 按下的键
     */
    public abstract void keyPressed(int key);

    /**
     * 释放按键
     * @param key 释放的键
     */
    public abstract void keyReleased(int key);

    /**
     * 处理字符输入
     * @param c 输入的字符
     */
    public abstract void characterTyped(char c);

    /**
     * 触屏按下
     * @param x 按下屏幕点x坐标
     * @param y 按下屏幕点y坐标
     */
    public abstract void pointerPressed(int x, int y);

    /**
     * 触屏释放
     * @param x 释放屏幕点x坐标
     * @param y 释放屏幕点y坐标
     */
    public abstract void pointerReleased(int x, int y);

    /**
     * 触屏拖动
     * @param x 拖动屏幕点x坐标
     * @param y 拖动屏幕点y坐标
     */
    public abstract void pointerDragged(int x, int y);

    /**
     * 绘制画面
     */
    public abstract void paint();

    /**
     * 检测事件，更新游戏
     */
    public abstract void update();

    /**
     * 屏幕大小发生变化
     * @param w 屏幕新宽度
     * @param h 屏幕新高度
     */
    public abstract void sizeChanged(int w, int h);
}
