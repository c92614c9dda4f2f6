import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.telbenix.chengdu.cdbao.MainActivity;
import com.telbenix.chengdu.cdbao.PortalTest;
import com.telbenix.chengdu.cdbao.net.Api;
import com.telbenix.chengdu.cdbao.ui.act.AdvertisingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import android.content.Intent;

import portal.PortalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here: starts the portal server stand-in, launches the launcher activity under Robolectric (the host
 * plays the phone's part), lets time run until the guide has passed and MainActivity shows its news tab, and prints
 * the texts of each screen, saving a PNG of each under target/screens/. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        PortalServer server = new PortalServer(System.out);
        server.start(0);
        Api.BASE_URL = server.baseUrl() + "/Portal/Appapi/";
        Api.HTML_NEWS = server.baseUrl() + "/Portal/Apphtml/news_info?from=app";
        Api.HTML_ACT = server.baseUrl() + "/Portal/Apphtml/activity_info?from=app";
        try {
            Activity guide = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
            run(1500);
            show("1-guide", guide);
            Intent next = null;
            for (int i = 0; i < 40 && next == null; i++) {
                run(500);
                next = shadowOf(guide).getNextStartedActivity();
            }
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            run(3000);
            show("2-main-news", main);
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper for the given time, waiting for the server's replies as a phone would. */
    private static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + PortalTest.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
