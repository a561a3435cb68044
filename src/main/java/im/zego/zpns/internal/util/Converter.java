package im.zego.zpns.internal.util;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class Converter {

    /**
     * <p>Reads the declared fields of the object's own class, name to value.</p>
     */
    public static Map<String, Object> ObjectToMap(Object object) throws IllegalAccessException {
        Map<String, Object> map = new HashMap<>();
        for (Field field : object.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            map.put(field.getName(), field.get(object));
        }
        return map;
    }
}
