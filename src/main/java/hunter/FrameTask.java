/*
 * On each timer run, flushes the view's frame when a view is set.
 */
package hunter;

import java.util.TimerTask;

class FrameTask extends TimerTask
{
	private GameScreen2 view;

	public FrameTask(GameScreen2 view)
	{
		this.view = view;
	}

	public void run()
	{
		if (view != null)
		{
			view.flushFrame();
		}
	}
}
