package androidx.lifecycle.viewmodel.savedstate;

/**
 * Instances of static final classes in this file are combined into the
 * <tt>R</tt> class which application code accesses for dynamic
 * resources. The system provides custom implementations of the <code>R</code>
 * stub, inserting the real resource IDs.
 */
public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static int view_tree_saved_state_registry_owner = 0x7f09044a;
        public static int view_tree_view_model_store_owner = 0x7f09044b;
    }
}
