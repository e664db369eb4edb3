/*
 * Idles the main looper every 20 ms, for at most 10 s, until the content view gains a child, then
 * once more after half a second before drawing the decor view to the PNG.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.activity.MainActivity;
import com.garteria.ddstore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandInServer;

/**
 * The program's start (README): the stand-in server, then the launcher activity under Robolectric,
 * pointed at the server through TDDApplication.setHost. Once the home page has loaded, a picture of
 * the first screen is left in target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        System.out.println("stand-in server at " + server.url());
        TDDApplication app = TDDApplication.getInstance();
        app.setHost(server.url());
        app.setMobileService(null);
        app.setMAPI(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.content);
        long end = System.currentTimeMillis() + 10000;
        while (content.getChildCount() == 0 && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Thread.sleep(500);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home page with " + content.getChildCount() + " blocks; screen in " + file);
        server.stop();
    }
}
