/*
 * Opens a classpath resource with URL caching off, using the system class loader if the class has
 * none; returns null if the resource is missing.
 */
package app.resources

import java.io.InputStream

class ResourceLoader {
    fun getResourceStream(path: String): InputStream? {
        val classLoader = this::class.java.classLoader
            ?: return ClassLoader.getSystemResourceAsStream(path)
        return classLoader.getResource(path)?.openConnection()?.apply {
            useCaches = false
        }?.getInputStream()
    }
}
