// Stand-in for DKVideoPlayer's PlayerFactory (the library is not served; the code names it in
// package playerfactory): builds the engine a VideoView plays with.
package playerfactory;

import android.content.Context;

import com.dueeeke.videoplayer.player.AbstractPlayer;

public abstract class PlayerFactory<P extends AbstractPlayer> {

    public abstract P create(Context context);
}
