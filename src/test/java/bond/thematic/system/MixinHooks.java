package bond.thematic.system;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

import java.io.InputStream;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * With no Mixin runtime here, a mixin's handlers are loaded as static methods whose first argument is
 * the target instance (the woven "this"), and a test runs one where its injection point would.
 */
final class MixinHooks {
    private static final Map<Class<?>, Map<String, Method>> LOADED = new HashMap<>();
    private static int woven;

    private MixinHooks() {
    }

    static void call(Class<?> mixin, String handler, Object target, Object... args) {
        Object[] all = new Object[args.length + 1];
        all[0] = target;
        System.arraycopy(args, 0, all, 1, args.length);
        try {
            LOADED.computeIfAbsent(mixin, MixinHooks::load).get(handler).invoke(null, all);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException runtime) throw runtime;
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Method> load(Class<?> mixin) {
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            ClassNode source = new ClassNode();
            new ClassReader(in).accept(source, ClassReader.SKIP_FRAMES);
            String target = targetOf(source);
            ClassNode hooks = new ClassNode();
            hooks.visit(Opcodes.V17, Opcodes.ACC_PUBLIC | Opcodes.ACC_FINAL, "bond/thematic/system/WovenHooks" + ++woven, null, "java/lang/Object", null);
            for (MethodNode method : source.methods) {
                if (!method.name.startsWith("thematic$")) continue;
                method.access = Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC;
                method.desc = "(L" + target + ";" + method.desc.substring(1);
                method.localVariables = null;
                method.visibleAnnotations = method.invisibleAnnotations = null;
                method.visibleParameterAnnotations = method.invisibleParameterAnnotations = null;
                for (AbstractInsnNode insn : method.instructions) {
                    if (insn instanceof MethodInsnNode call && call.owner.equals(source.name)) call.owner = target;
                    if (insn instanceof FieldInsnNode field && field.owner.equals(source.name)) field.owner = target;
                }
                hooks.methods.add(method);
            }
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
            hooks.accept(writer);
            Map<String, Method> handlers = new HashMap<>();
            for (Method method : MethodHandles.lookup().defineClass(writer.toByteArray()).getMethods()) handlers.put(method.getName(), method);
            return handlers;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String targetOf(ClassNode mixin) {
        for (AnnotationNode annotation : mixin.invisibleAnnotations) {
            if (annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) return ((Type) ((List<?>) annotation.values.get(1)).get(0)).getInternalName();
        }
        throw new IllegalArgumentException(mixin.name + " has no @Mixin target");
    }
}
