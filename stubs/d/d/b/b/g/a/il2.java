/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): the settings manager; Y7 runs the wrapped start task. */
package d.d.b.b.g.a;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaao;

public class il2 {
    public void T5(va adapterCreator) throws RemoteException {
    }

    public void X() throws RemoteException {
    }

    public void Y7(String appId, d.d.b.b.e.b_2<? extends Runnable> startTask) throws RemoteException {
        startTask.a.run();
    }

    public void O4(zzaao configuration) throws RemoteException {
    }
}
