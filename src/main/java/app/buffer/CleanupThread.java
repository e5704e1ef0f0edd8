/*
 * Runs as a daemon-style loop that takes expired TimeoutNode entries from TimeoutQueue and fires
 * them. Each wait happens while holding the shared TimeoutNode.lock, but the callback runs after
 * the lock is released. The thread ends only when the queue hands back TimeoutNode.head.
 */
package app.buffer;

import java.util.concurrent.locks.Lock;

public final class CleanupThread extends Thread {

    public CleanupThread(String str) {
        super(str);
    }

    @Override
    public final void run() {
        while (true) {
            try {
                while (true) {
                    TimeoutNode.Companion.getClass();
                    Lock lock = TimeoutNode.lock;
                    lock.lock();
                    TimeoutNode timeoutNode;
                    try {
                        timeoutNode = TimeoutQueue.awaitNext();
                        // Getting head back ends the thread: head is cleared under the lock so
                        // other code can see that no cleanup thread is running.
                        if (timeoutNode == TimeoutNode.head) {
                            TimeoutNode.head = null;
                            return;
                        }
                    } finally {
                        lock.unlock();
                    }
                    // timedOut runs outside the lock, so a slow callback does not block other
                    // threads enqueuing or removing timeouts; a null result just loops back to
                    // wait again.
                    if (timeoutNode != null) {
                        timeoutNode.timedOut();
                    }
                }
            } catch (InterruptedException unused) {
            }
        }
    }
}
