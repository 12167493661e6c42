/*
 * Robolectric tests that read each static field of the R.string and R.drawable classes by
 * reflection and check its id against the app's resource table. Each test first pins the number of
 * fields, then has assertNamed confirm that the table's entry and type names match the field, and
 * finally resolves the id to a non-empty string or a non-null drawable.
 */
package android.support.v7.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyStringIdResolvesToItsText() throws Exception {
        List<Field> ids = staticFields(R.string.class);
        // A changed count fails here before any lookup, so adding or removing a string means
        // updating this number.
        assertEquals(52, ids.size());
        for (Field field : ids) {
            int id = assertNamed(field, "string");
            // The field name is the failure message, so a bad id is reported by name.
            assertFalse(field.getName(), resources.getString(id).isEmpty());
        }
    }

    @Test
    public void everyDrawableIdResolvesToADrawable() throws Exception {
        List<Field> ids = staticFields(R.drawable.class);
        assertEquals(294, ids.size());
        for (Field field : ids) {
            int id = assertNamed(field, "drawable");
            assertNotNull(field.getName(), resources.getDrawable(id, null));
        }
    }

    /** The static fields of one of R's classes; Robolectric adds a non-static one of its own. */
    private static List<Field> staticFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }

    /** Checks that the table names the field's id with the field's own name and type; returns the id. */
    private int assertNamed(Field field, String type) throws IllegalAccessException {
        // getInt(null) only works on static fields, which is why staticFields drops the non-static
        // one first.
        int id = field.getInt(null);
        assertEquals(field.getName(), resources.getResourceEntryName(id));
        assertEquals(type, resources.getResourceTypeName(id));
        return id;
    }
}
