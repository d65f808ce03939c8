package unnamed;

import com.raldevel.bleHeadSetHelper.view.VolumeControlView;

public class VolumeRepeater implements Runnable {

    public final VolumeControlView volumeControl;
    public final int volume;

    public VolumeRepeater(VolumeControlView volumeControl, int volume) {
        this.volumeControl = volumeControl;
        this.volume = volume;
    }

    @Override
    public void run() {
        VolumeControlView.changeVolume(volumeControl, this.volume);
        volumeControl.handler.postDelayed(this, 100);
    }
}
