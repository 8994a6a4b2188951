// Stand-in for the host platform's DynamicObjectCollection: the rows of an entry and its display name.
package kd.bos.dataentity.entity;

import java.util.ArrayList;
import java.util.Arrays;

public class DynamicObjectCollection extends ArrayList<DynamicObject> {
    private final String displayName;

    public DynamicObjectCollection(String displayName, DynamicObject... rows) {
        super(Arrays.asList(rows));
        this.displayName = displayName;
    }

    public Type getDynamicObjectType() { return new Type(); }

    public class Type {
        public Name getDisplayName() { return new Name(); }
    }

    public class Name {
        public String getLocaleValue() { return displayName; }
    }
}
