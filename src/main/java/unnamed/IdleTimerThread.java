package unnamed;

/**
 * Ticks every 100 ms and fires the idle timeout once elapsed passes the threshold. resetElapsed
 * starts the count over.
 */
public class IdleTimerThread extends Thread {
   public int interval;

   public int threshold;

   public int elapsed;

   public IdleTimer idleTimer;

   public IdleTimerThread(int idleTimeout, IdleTimer timer) {
      this.interval = 100;
      this.threshold = idleTimeout;
      this.elapsed = 0;
      this.idleTimer = timer;
   }

   @Override
   public void run() {
      while(true) {
         if(Thread.currentThread().isInterrupted()) {
            break;
         }

         try {
            Thread.sleep(this.interval);
         } catch (InterruptedException e) {
            // An interrupt during sleep ends the loop, just like the flag check above.
            break;
         }

         synchronized(this) {
            this.elapsed += this.interval;
            // The test is strictly greater: with a threshold of 1000, tick ten reaches 1000 and
            // tick eleven (1100) fires.
            if(this.elapsed > this.threshold) {
               IdleTimer timer = this.idleTimer;
               // running is cleared on firing, so later ticks do nothing until it is set again.
               if(timer.running) {
                  timer.workerThread.interrupt();
                  timer.running = false;
                  DownloadDispatcher dispatcher = timer.dispatcher;
                  int id = timer.task.id;
                  ListenerHolder holder = dispatcher.listenerHolder;
                  long timeoutId = id;
                  ProgressListener listener = holder.listener;
                  if (listener != null) {
                     listener.onTaskError(timeoutId);
                  }
                  timer.cleanup();
               }
            }
         }
      }

   }

   public synchronized void resetElapsed() {
      this.elapsed = 0;
   }
}
