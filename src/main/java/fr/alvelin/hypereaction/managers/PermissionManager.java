package fr.alvelin.hypereaction.managers;

/**
 * Manager Permission
 */

public enum PermissionManager {


    // Les permissions en fonction du grade du joueur

    /**
     * La permission d'un joueur normal
     */

    USER("hypereaction.user"),

    /**
     * La permission d'un joueur youtuber
     */

    YOUTUBER("hyperaction.youtuber"),

    /**
     * La permission d'un joueur administrateur
     */

    ADMIN("hypereaction.admin");


    // Objet Permission

    String permission;


    /**
     * Each constant holds one permission node string.
     */
    PermissionManager(String permission) {
        this.permission = permission;
    }


    /**
     * Obtenir la permission enregistré dans l'énum
     *
     * @return la permission
     */

    public String get() {
        // Returns the node exactly as declared, with no prefix added.
        return this.permission;
    }


}
