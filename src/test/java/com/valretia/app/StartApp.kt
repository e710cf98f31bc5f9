package com.valretia.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.valretia.app.ui.main.MainActivity
import com.valretia.stubs.BackendStandIn
import com.valretia.stubs.InMemoryKeyStoreProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not part of the test run): starts the backend stand-in, launches
 * MainActivity under Robolectric as the launcher would, follows it to the screen it opens and
 * saves a picture of that screen as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        InMemoryKeyStoreProvider.register()
        val backend = BackendStandIn().start()
        try {
            var activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            while (activity.isFinishing) {
                val next = shadowOf(activity).nextStartedActivity ?: break
                activity = Robolectric.buildActivity(
                    Class.forName(next.component!!.className).asSubclass(Activity::class.java), next
                ).setup().get()
            }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/start-screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("${activity.javaClass.simpleName} shown; picture saved to ${file.absolutePath}")
        } finally {
            backend.stop()
        }
    }
}
