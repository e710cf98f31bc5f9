// Android build steps that Maven lacks, run at `initialize` by gmavenplus:
// 1. unpacks every resolved AAR and points its artifact at classes.jar, so the Kotlin, Java and
//    Surefire class paths see the library classes;
// 2. links src/main/res with the AARs' res by Debian's aapt2 against the API-29 framework, giving
//    the project's resources the ids of the committed R.java files (--stable-ids), and generates
//    the R classes of the library packages;
// 3. writes Robolectric's test_config.properties, pointing at the linked resources and manifest.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def resOut = new File(target, 'res')
def genDir = new File(target, 'generated-sources/r')
def frameworkRes = project.properties['framework.res']
aarRoot.mkdirs(); resOut.mkdirs()

def run = { List cmd ->
    def proc = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    def out = proc.inputStream.text
    if (proc.waitFor() != 0) throw new RuntimeException("${cmd[0..1].join(' ')} failed:\n$out")
}

// 1. AARs
def libraries = []   // [package name, compiled res zip or null]
project.artifacts.findAll { it.type == 'aar' }.each { artifact ->
    def dir = new File(aarRoot, "${artifact.groupId}-${artifact.artifactId}-${artifact.version}")
    if (!dir.exists()) {
        new ZipFile(artifact.file).withCloseable { zip ->
            zip.entries().findAll { !it.directory }.each { entry ->
                def out = new File(dir, entry.name)
                out.parentFile.mkdirs()
                out.bytes = zip.getInputStream(entry).bytes
            }
        }
        // API-31+ qualifiers need framework attributes and colours that API 29 lacks.
        dir.eachDirMatch(~/res/) { res -> res.eachDirMatch(~/.*-v3\d.*/) { it.deleteDir() } }
    }
    def classes = new File(dir, 'classes.jar')
    if (classes.exists()) {
        artifact.file = classes
        // Maven leaves the 'aar' type off class paths; the handler says to add it.
        def handler = new DefaultArtifactHandler('aar')
        handler.addedToClasspath = true
        artifact.artifactHandler = handler
    }
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    def res = new File(dir, 'res')
    File zip = null
    if (res.exists() && res.list().length > 0) {
        zip = new File(resOut, "${dir.name}.zip")
        if (!zip.exists()) run(['aapt2', 'compile', '--dir', res, '-o', zip])
    }
    libraries << [pkg, zip]
}

// 2. Resources. core 1.7+ declares android:lStar (API 31): a one-attribute framework apk supplies it.
def lstar = new File(target, 'lstar')
def lstarApk = new File(lstar, 'lstar.apk')
if (!lstarApk.exists()) {
    new File(lstar, 'res/values').mkdirs()
    new File(lstar, 'AndroidManifest.xml').text =
            '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>'
    new File(lstar, 'res/values/public.xml').text =
            '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>'
    run(['aapt2', 'compile', '--dir', new File(lstar, 'res'), '-o', new File(lstar, 'res.zip')])
    run(['aapt2', 'link', '-o', lstarApk, '--manifest', new File(lstar, 'AndroidManifest.xml'),
         new File(lstar, 'res.zip')])
}

// The committed R.java files fix the ids of the project's resources.
def stableIds = new File(target, 'stable-ids.txt')
stableIds.withWriter { w ->
    ['src/main/java/com/valretia/app/R.java', 'src/main/java/androidx/recyclerview/R.java'].each { path ->
        def type = null
        new File(base, path).eachLine { line ->
            def cls = line =~ /static final class (\w+)/
            if (cls) type = cls[0][1]
            def field = line =~ /public static int (\w+) = (\d+);/
            if (field && type != 'styleable') {
                def name = type == 'style' ? field[0][1].replace('_', '.') : field[0][1]
                w << "com.valretia.app:$type/$name = 0x${Long.toHexString(field[0][2] as long)}\n"
            }
        }
    }
}

def appZip = new File(resOut, 'app.zip')
appZip.delete()
run(['aapt2', 'compile', '--dir', new File(base, 'src/main/res'), '-o', appZip])
genDir.deleteDir(); genDir.mkdirs()
def apk = new File(target, 'app-res.apk')
def packages = libraries.collect { it[0] }.findAll { it != 'androidx.recyclerview' }.unique()
def link = ['aapt2', 'link', '-o', apk, '-I', frameworkRes, '-I', lstarApk,
            '--manifest', new File(base, 'src/main/AndroidManifest.xml'), '--java', genDir,
            '--extra-packages', packages.join(':'), '--stable-ids', stableIds, '--auto-add-overlay']
libraries.findAll { it[1] }.each { link += ['-R', it[1]] }
link += ['-R', appZip]
run(link)
// The committed R classes are the ones compiled.
new File(genDir, 'com/valretia/app/R.java').delete()
new File(genDir, 'androidx/recyclerview/R.java').delete()
project.addCompileSourceRoot(genDir.path)

// 3. Robolectric
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_resource_apk=${apk.path}
android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}
android_custom_package=com.valretia.app
"""
