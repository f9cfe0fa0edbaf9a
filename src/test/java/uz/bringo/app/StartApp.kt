package uz.bringo.app

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import uz.bringo.app.ui.splash.SplashFragment

/**
 * The app's start (README): MainActivity under Robolectric against the stand-in server. With
 * -Dstart.saved a registered phone and an address are saved first, as an earlier session leaves
 * them. Writes target/start.png and prints the screen it reached with its visible texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        // Any value of the property saves the user first.
        if (System.getProperty("start.saved") != null) saveUser()
        launch()
        waitFor("the screen after the splash") { screen() !is SplashFragment }
        // the screen's own first loads
        repeat(30) { waitFor("a moment") { true }; Thread.sleep(50) }
        val decor = activity.window.decorView
        // NATIVE graphics mode gives real pixels when the decor view draws.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 is ignored.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${screen()?.javaClass?.simpleName} (target/start.png)")
        visibleTexts().forEach { println("  $it") }
    }
}
