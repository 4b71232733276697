package table;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

public class BufferTableTest {
    @Test
    public void readsFieldsThroughTheVtable() {
        ByteBuffer bb = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        bb.putShort(0, (short) 6).putShort(2, (short) 8).putShort(4, (short) 4); // vtable: one field at +4
        bb.putInt(6, 6).putInt(10, 42); // table at 6: vtable 6 bytes back, field value 42
        BufferTable table = new BufferTable() { };
        table.init(6, bb);
        assertEquals(42, bb.getInt(table.tablePos + table.getSlot(4)));
        assertEquals(0, table.getSlot(6)); // past the vtable: absent
    }
}
