/*
 * Waits on its own thread until the shared configState of a SAFER instance leaves -1, checking
 * every 100 ms. It then has that instance write its config file and sends code 3000 to the
 * instance's MessageHandler, which treats it as the ready signal.
 */
package com.talsara.safer;

final class ConfigWaitThread extends Thread
{
  private SAFER safer;

  ConfigWaitThread(SAFER safer)
  {
    this.safer = safer;
  }

  @Override
  public final void run()
  {
    while (this.safer.configState == -1)
    {
      try
      {
        synchronized (this)
        {
          wait(100L);
        }
      }
      catch (InterruptedException ex)
      {
        StringBuilder sb = new StringBuilder("SAFER:init:InterruptedException").append(ex.getMessage());
        BlacklistMonitor.writeErrorLog(this.safer.context.getPackageName(), ":SAFER:init InterruptedException: " + ex.getMessage());
      }
    }

    SAFER.saveConfig(this.safer);
    BlacklistMonitor.sendStateMessage(this.safer.messageHandler, 3000, null);
  }
}
