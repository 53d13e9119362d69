/*
 * Runs on the Timer's thread and only sends a message with what 3 to the activity's handler, so
 * the triggered work runs on the handler's thread.
 */
package garbetix.bbs.zhjr.forum;

import android.os.Message;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask
{
  private PostRequestThread thread;

  RefreshTimerTask(PostRequestThread postRequestThread)
  {
    this.thread = postRequestThread;
  }

  public final void run()
  {
    Message msg = new Message();
    msg.what = 3;
    this.thread.activity.handler.sendMessage(msg);
  }
}
