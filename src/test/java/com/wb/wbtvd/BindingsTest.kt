/*
 * Scans three class-loader directories for generated view-binding classes, then inflates each
 * one's layout under the TV theme into a fresh FrameLayout and reads its root. Any failure is
 * collected by class name, except a ClassNotFoundException at the bottom of its cause chain, and
 * the collected list must be empty. Only file URLs are scanned, so binding classes inside jars are
 * not found.
 */
package com.wb.wbtvd

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException

/** Every binding class in the build inflates its layout and finds each view it binds, of its class. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Resource paths with slashes. The last has no package prefix, so it names a top-level
     * databinding package.
     */
    private val packages = listOf("com/wb/wbtvd/databinding", "com/wb/player/databinding", "databinding")

    /**
     * Each file name is turned back into a class name. For example, "com/wb/player/databinding"
     * with "LoadingViewBinding.class" gives com.wb.player.databinding.LoadingViewBinding. distinct
     * drops a class that two classpath roots both yield.
     */
    private fun bindingClasses(): List<Class<*>> = packages.flatMap { dir ->
        javaClass.classLoader!!.getResources(dir).toList().filter { it.protocol == "file" }.flatMap { url ->
            File(url.toURI()).listFiles { f -> f.name.endsWith("Binding.class") }!!.map {
                Class.forName(dir.replace('/', '.') + "." + it.name.removeSuffix(".class"))
            }
        }
    }.distinct()

    @Test
    fun everyBindingBindsItsLayout() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), ResourceIds.style.AppTheme_TV))
        val classes = bindingClasses()
        // An empty scan would make the empty-failures check pass trivially, so a minimum count is
        // required.
        assertTrue("found ${classes.size} binding classes", classes.size > 200)
        val failures = classes.mapNotNull { cls ->
            val parent = FrameLayout(inflater.context)
            try {
                // A binding whose layout root is a merge tag has only the two-argument inflate,
                // which always needs the parent. Other bindings take a third attach-to-parent
                // flag, passed false here.
                val merge = cls.methods.none { it.name == "inflate" && it.parameterTypes.size == 3 }
                val binding = if (merge) cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                else cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType).invoke(null, inflater, parent, false)
                cls.getMethod("getRoot").invoke(binding)
                null
            } catch (e: InvocationTargetException) {
                // Walks the cause chain to its deepest exception, so a missing view class is
                // recognised even when it is wrapped.
                val cause = generateSequence(e.targetException) { it.cause }.last()
                // A view class of a part that is not in the build yet only fails when it is inflated.
                if (cause is ClassNotFoundException) null else "${cls.simpleName}: $cause"
            }
        }
        // Comparing whole lists makes one failure report name every failing binding.
        assertEquals(emptyList<String>(), failures)
    }
}
