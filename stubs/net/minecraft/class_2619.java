// Stand-in for Minecraft's JukeboxBlockEntity (class_2619): holds one record and plays it until it is ejected.
package net.minecraft;

public class class_2619 extends class_2586 implements class_3829, class_8181 {
    private class_1799 record = class_1799.field_8037;
    private boolean playing;

    public class_2619(class_2338 pos, class_2680 state) { super(null, pos, state); }

    public class_1799 method_49274() { return record; }

    public void method_49275(class_1799 stack) {
        record = stack;
        playing = !stack.method_7960();
        updateNeighbours();
        method_5431();
    }

    // Starting and stopping changes the jukebox's redstone signal, so its neighbours are told.
    private void updateNeighbours() {
        if (field_11863 != null && method_11010() != null) field_11863.method_8452(field_11867, method_11010().method_26204());
    }

    /**
     * Playing lasts until the record is removed, with no tick counting down the song length as in
     * Minecraft.
     */
    public boolean method_44373() { return playing && !record.method_7960(); }

    // dropRecord: the record pops out as an item above the block and the block loses HAS_RECORD.
    public void method_49213() {
        if (field_11863 == null || field_11863.field_9236 || record.method_7960()) return;
        class_1799 stack = record;
        record = class_1799.field_8037;
        playing = false;
        class_2680 state = field_11863.method_8320(field_11867);
        if (state != null && method_11010() != null && state.method_27852(method_11010().method_26204()) && state.method_28498(class_2741.field_12544)) {
            field_11863.method_8652(field_11867, state.method_11657(class_2741.field_12544, false), 2);
        }
        updateNeighbours();
        // The item goes exactly above the centre, without Minecraft's random offset or default
        // pickup delay.
        class_1542 item = new class_1542(field_11863, field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.01, field_11867.method_10260() + 0.5, stack.method_7972());
        field_11863.method_8649(item);
        method_5431();
    }

    public void method_5448() {
        record = class_1799.field_8037;
        playing = false;
    }

    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        if (!record.method_7960()) nbt.method_10566("RecordItem", record.method_7953(new class_2487()));
        nbt.method_10556("IsPlaying", playing);
    }

    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        record = nbt.method_10545("RecordItem") ? class_1799.method_7915(nbt.method_10562("RecordItem")) : class_1799.field_8037;
        playing = nbt.method_10577("IsPlaying");
    }
}
