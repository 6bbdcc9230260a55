// The start command's host: runs MainActivity under Robolectric against ConferenceServer and prints
// what the screen shows. -Demail and -Dpassword sign in; -Dtap taps the view showing that text.
package server;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixderex.conferencetrackerattendees.AppTest;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Start extends AppTest {

    @Test
    public void run() throws Exception {
        String email = System.getProperty("email");
        if (email == null) {
            start();
        } else {
            signIn(email, System.getProperty("password", ""));
        }
        String tap = System.getProperty("tap");
        if (tap != null) {
            tap(tap);
        }
        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > end);
        System.out.println("Title: " + getActivity().getTitle());
        System.out.println("Screen: " + texts(getActivity().getWindow().getDecorView()));
        View root = getActivity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
