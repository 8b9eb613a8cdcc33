/*
 * Reflectively inflates every generated view binding in the databinding source folder with the app
 * theme and checks that each yields a root view. The file names are read from the source tree and
 * turned into class names, so the test also fails when the number of bindings differs from the
 * expected count.
 */
package com.zalbera.zalbera.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.zalbera.zalbera.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // The theme wrapper lets theme attributes used by the layouts resolve during inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The path is relative to the working directory; list() returns null when the folder is
        // absent, and !! then throws.
        val bindings = File("src/main/java/com/zalbera/zalbera/databinding").list()!!.filter { it.endsWith("Binding.java") }
        // Adding or removing a binding changes this count and fails the test.
        assertEquals(43, bindings.size)
        for (file in bindings) {
            val type = Class.forName("com.zalbera.zalbera.databinding." + file.removeSuffix(".java"))
            val inflate = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            // inflate is static, hence the null receiver; false keeps the root out of the
            // throwaway FrameLayout.
            val binding = inflate.invoke(null, inflater, FrameLayout(context), false) as ViewBinding
            assertNotNull(file, binding.root)
        }
    }
}
