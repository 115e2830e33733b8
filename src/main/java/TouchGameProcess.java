/**
 * Declares no fields or methods, so it processes nothing itself.
 */
public class TouchGameProcess//游戏内部触屏事件处理
{
}
