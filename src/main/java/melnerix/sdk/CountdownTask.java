/*
 * A TimerTask whose run does nothing, so scheduling it has no effect.
 */
package melnerix.sdk;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    @Override
    public void run() {
    }

}
