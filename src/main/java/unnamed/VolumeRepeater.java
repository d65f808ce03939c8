/*
 * Runnable that changes the volume control by a fixed step, then reposts itself on the control's
 * handler every 100 ms until removed from that handler.
 */
package unnamed;

import com.raldevel.bleHeadSetHelper.view.VolumeControlView;

public class VolumeRepeater implements Runnable {

    public final VolumeControlView volumeControl;
    public final int step;

    public VolumeRepeater(VolumeControlView volumeControl, int step) {
        this.volumeControl = volumeControl;
        this.step = step;
    }

    @Override
    public void run() {
        VolumeControlView.changeVolume(volumeControl, this.step);
        volumeControl.handler.postDelayed(this, 100);
    }
}
