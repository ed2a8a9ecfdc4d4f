/*
 * A base scene whose view, key, pointer and update hooks do nothing unless a subclass overrides
 * them.
 */
package hunter;

class GameListener
{
	public void setView(GameScreen2 view) {}

	public void onShow() {}

	public void handleCommand(int i) {}

	public void onAction(int i) {}

	public void onPointerPressed(int i, int j) {}

	public void onPointerReleased(int i, int j) {}

	public void update() {}
}
