/*
 * Empty class with only a package-private no-argument constructor and no other members.
 */
package britenex.buddha.manage;

class FileManage$1 {
    FileManage$1() {
    }
}
