/*
 * Base for reading a table stored in a ByteBuffer. init finds the vtable by subtracting the signed
 * offset stored at the table position: a table at 100 holding 12 puts its vtable at 88. getSlot
 * then reads 16-bit field offsets from that vtable.
 */
package table;

import java.nio.ByteBuffer;

import androidx.emoji2.text.flatbuffer.Utf8;

public abstract class BufferTable {
    public ByteBuffer buffer;
    public int vtablePos;
    public int vtableLength;
    public int tablePos;

    public BufferTable() {
        Utf8.getDefault();
    }

    /**
     * Returns 0 for any offset at or past vtableLength, and also after init with a null buffer.
     */
    public final int getSlot(int offset) {
        int pos = this.vtablePos + offset;
        return offset < this.vtableLength ? (int) this.buffer.getShort(pos) : 0;
    }

    public final void init(int i_pos, ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        if (byteBuffer != null) {
            this.tablePos = i_pos;
            int offset = byteBuffer.getInt(i_pos);
            this.vtablePos = i_pos - offset;
            this.vtableLength = byteBuffer.getShort(this.vtablePos);
        } else {
            this.tablePos = 0;
            this.vtablePos = 0;
            this.vtableLength = 0;
        }
    }
}
