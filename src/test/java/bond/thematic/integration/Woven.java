package bond.thematic.integration;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * With no Mixin runtime here, a mixin's handlers run on an instance of its target: the mixin class is
 * loaded as a subclass of the target (its @Shadow members dropped, so they resolve to the target's),
 * and a test calls a handler where the injection point would.
 */
final class Woven {
    private static final String SHADOW = "Lorg/spongepowered/asm/mixin/Shadow;";

    private Woven() {
    }

    @SuppressWarnings("unchecked")
    static <T> T create(Class<?> mixin, Class<T> target, Object... args) {
        try {
            Class<?> woven = load(mixin, target);
            for (Constructor<?> constructor : woven.getDeclaredConstructors()) {
                if (constructor.getParameterCount() != args.length) continue;
                try {
                    return (T) constructor.newInstance(args);
                } catch (IllegalArgumentException ignored) {
                }
            }
            throw new IllegalArgumentException("No constructor of " + target + " takes these arguments");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the handler method (an @Inject method of the mixin) on a woven instance. */
    static Object call(Object woven, String handler, Object... args) {
        for (Class<?> type = woven.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(handler) && method.getParameterCount() == args.length) return invoke(method, woven, args);
            }
        }
        throw new IllegalArgumentException("No handler " + handler);
    }

    private static Object invoke(Method method, Object woven, Object... args) {
        try {
            method.setAccessible(true);
            return method.invoke(woven, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException runtime) throw runtime;
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> load(Class<?> mixin, Class<?> target) throws ReflectiveOperationException {
        ClassNode node = new ClassNode();
        try (InputStream in = mixin.getClassLoader().getResourceAsStream(mixin.getName().replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, 0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        String oldSuper = node.superName;
        String newSuper = Type.getInternalName(target);
        node.superName = newSuper;
        node.access &= ~Opcodes.ACC_ABSTRACT;
        node.fields.removeIf(field -> shadow(field.invisibleAnnotations) || shadow(field.visibleAnnotations));
        node.methods.removeIf(method -> shadow(method.invisibleAnnotations) || shadow(method.visibleAnnotations));

        // Field initialisers of the mixin's constructor follow its super call; the target's constructors replace it.
        InsnList initialisers = new InsnList();
        MethodNode original = node.methods.stream().filter(m -> m.name.equals("<init>")).findFirst().orElseThrow();
        Map<LabelNode, LabelNode> originalLabels = labels(original.instructions);
        boolean afterSuper = false;
        for (AbstractInsnNode insn : original.instructions) {
            if (afterSuper && insn.getOpcode() != Opcodes.RETURN) initialisers.add(insn.clone(originalLabels));
            if (insn instanceof MethodInsnNode call && call.getOpcode() == Opcodes.INVOKESPECIAL && call.name.equals("<init>") && call.owner.equals(oldSuper)) afterSuper = true;
        }
        node.methods.removeIf(m -> m.name.equals("<init>"));
        for (Constructor<?> constructor : target.getDeclaredConstructors()) {
            if (!Modifier.isPublic(constructor.getModifiers()) && !Modifier.isProtected(constructor.getModifiers())) continue;
            String desc = Type.getConstructorDescriptor(constructor);
            MethodNode init = new MethodNode(Opcodes.ACC_PUBLIC, "<init>", desc, null, null);
            init.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            int slot = 1;
            for (Type arg : Type.getArgumentTypes(desc)) {
                init.instructions.add(new VarInsnNode(arg.getOpcode(Opcodes.ILOAD), slot));
                slot += arg.getSize();
            }
            init.instructions.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, newSuper, "<init>", desc, false));
            Map<LabelNode, LabelNode> labels = labels(initialisers);
            for (AbstractInsnNode insn : initialisers) init.instructions.add(insn.clone(labels));
            init.instructions.add(new InsnNode(Opcodes.RETURN));
            node.methods.add(init);
        }

        ClassLoader parent = mixin.getClassLoader();
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS) {
            @Override
            protected ClassLoader getClassLoader() {
                return parent;
            }
        };
        node.accept(writer);
        byte[] bytes = writer.toByteArray();
        return new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.equals(mixin.getName())) return super.loadClass(name, resolve);
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    return loaded != null ? loaded : defineClass(name, bytes, 0, bytes.length);
                }
            }
        }.loadClass(mixin.getName());
    }

    private static Map<LabelNode, LabelNode> labels(InsnList instructions) {
        Map<LabelNode, LabelNode> labels = new HashMap<>();
        for (AbstractInsnNode insn : instructions) if (insn instanceof LabelNode label) labels.put(label, new LabelNode());
        return labels;
    }

    private static boolean shadow(List<AnnotationNode> annotations) {
        return annotations != null && annotations.stream().anyMatch(a -> a.desc.equals(SHADOW));
    }
}
