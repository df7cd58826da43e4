// Rewrites kotlin-android-extensions (built for the shaded, embeddable compiler) for the plain
// compiler that kotlin-maven-plugin runs: org/jetbrains/kotlin/com/intellij/ becomes com/intellij/.
// Usage: java -cp asm.jar:asm-commons.jar tools/Unshade.java IN.jar OUT.jar
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Unshade {
    public static void main(String[] args) throws IOException {
        // ASM hands the remapper internal names with slashes, so the prefix is written with
        // slashes; through ClassRemapper this also renames the class names inside descriptors and
        // signatures, and any other name passes through unchanged.
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                String p = "org/jetbrains/kotlin/com/intellij/";
                return name.startsWith(p) ? "com/intellij/" + name.substring(p.length()) : name;
            }
        };
        // Creates the output jar's folder first, because FileOutputStream fails when its parent
        // directory is missing.
        new File(args[1]).getAbsoluteFile().getParentFile().mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flag 0 keeps max stack and frames as they were read, so classes referenced
                    // by the jar need not be loadable here.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(b).accept(new ClassRemapper(w, remapper), 0);
                    b = w.toByteArray();
                } else if (e.getName().startsWith("META-INF/services/")) {
                    // Service files list class names with dots, so the same prefix is swapped in
                    // dotted form.
                    b = new String(b, "UTF-8").replace("org.jetbrains.kotlin.com.intellij.", "com.intellij.").getBytes("UTF-8");
                }
                // A fresh entry carrying only the name is written because the bytes may have
                // changed, so the old size and CRC would not match them.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
                out.closeEntry();
            }
        }
    }
}
