/*
 * Reflects over R's nested classes, checking that each id's top byte is 0x7f, that each class
 * keeps one type byte no other class uses, and that no id repeats.
 */
package com.tornevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsAreInTheAppPackageTypedByClassAndUnique() throws Exception {
        Map<Integer, String> classOfType = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> kind : R.class.getDeclaredClasses()) {
            Integer type = null;
            for (Field field : kind.getDeclaredFields()) {
                String name = kind.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                assertEquals(name + " is outside the app package", 0x7f, id >>> 24);
                // Bits 16 to 23 hold the type byte, so 0x7f030001 gives 0x03.
                int idType = (id >> 16) & 0xff;
                // The first field fixes its class's type byte, so a class with no fields never
                // adds an entry.
                if (type == null) {
                    type = idType;
                    String other = classOfType.put(type, kind.getSimpleName());
                    assertTrue(name + " shares its type byte with " + other, other == null);
                }
                assertEquals(name + " has another type byte than its class", (int) type, idType);
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // Counts only the classes that have at least one field.
        assertEquals(8, classOfType.size());
    }
}
