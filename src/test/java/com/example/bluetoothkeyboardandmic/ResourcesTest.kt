/*
 * Checks that each resource id in the checked-in R class matches the id the compiled resource
 * table gives the same type and name. Names the table does not hold are skipped, and a minimum
 * count ensures most resources were actually compared.
 */
package com.example.bluetoothkeyboardandmic

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** aapt's table gives every resource that res/ holds the number the checked-in R.java names. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun everyHeldResourceKeepsItsRJavaId() {
        val app = RuntimeEnvironment.getApplication()
        var held = 0
        // Walks each nested type class of R (string, drawable, layout…) and every public id field
        // in it.
        for (type in R::class.java.classes) for (field in type.fields) {
            // R spells style names with underscores in place of dots, so a field such as Theme_App
            // is looked up as Theme.App.
            val name = if (type.simpleName == "style") field.name.replace('_', '.') else field.name
            val compiled = app.resources.getIdentifier(name, type.simpleName, app.packageName)
            // getIdentifier returns 0 for a name the compiled table lacks; such fields are skipped
            // rather than failed.
            if (compiled == 0) continue
            assertEquals("${type.simpleName}/$name", field.getInt(null), compiled)
            held++
        }
        // More than 400 matches keeps the test from passing when almost nothing was compared.
        assertTrue("res/ holds the layouts, strings and drawables the code uses", held > 400)
    }
}
