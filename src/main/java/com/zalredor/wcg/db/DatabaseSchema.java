/*
 * Builds the SQL for the user table as one string of "//"-separated statements. Every version pair
 * currently yields the same script, and it drops the table before recreating it, so running it
 * clears existing rows.
 */
package com.zalredor.wcg.db;

public class DatabaseSchema {

    public static String buildUserTableScript() {
        StringBuilder ddl = new StringBuilder();

        // The "//" separator is what DatabaseHelper splits on to run each statement on its own.
        ddl.append("DROP TABLE IF EXISTS ").append("user");
        ddl.append("//");

        ddl.append("CREATE TABLE ")
                .append("user")
                .append(" (");

        // token
        ddl.append("token")
                .append(" text, ");

        // 手势密码锁
        ddl.append("gesturepw")
                .append(" text, ");

        // 用户名
        ddl.append("username")
                .append(" text, ");

        // 过期时间
        ddl.append("expiredtime")
                .append(" text, ");

        // The last column has no trailing comma, so the closing parenthesis forms valid SQL.
        ddl.append("loginuuid")
                .append(" text ");
        ddl.append(")");
        return ddl.toString();
    }

    public static String getUpgradeScript(int oldVersion, int newVersion) {
        String script;
        // Both branches currently return the same script.
        if (oldVersion == 0) {
            script = buildUserTableScript();
        } else {
            script = getCreateScript();
        }

        return script;
    }

    public static String getCreateScript() {
        return buildUserTableScript();
    }
}
