/*
 * Holds the English texts for the storage screens as public, non-final instance fields, each with
 * a getter that returns the field's current value. Because the fields are writable, replacing a
 * text on one instance changes what that instance's getter returns, while other instances keep
 * these defaults.
 */
package app.storage;

/**
 * Strings used in storage management
 */
public class StorageStrings {
   public String select = "Select";
   public String create = "Create";
   public String chooseStorage = "Choose Storage";
   public String internalStorage = "Internal Storage";
   /**
    * Used as a String.format pattern, the single %s takes one argument: String.format("%s free",
    * "1.2 GB") yields "1.2 GB free".
    */
   public String freeSpaceFormat = "%s free";
   public String folderCreated = "Folder Created";
   public String errorMessage = "Error occured while creating folder. Try again.";
   public String folderName = "Folder Name";
   public String emptyFolderName = "Empty Folder Name";

   public String getCreate() {
      return this.create;
   }
   public String getFolderCreated() {
      return folderCreated;
   }

   public String getErrorMessage() {
      return errorMessage;
   }

   public String getFreeSpaceFormat() {
      return freeSpaceFormat;
   }

   public String getInternalStorage() {
      return internalStorage;
   }

   public String getChooseStorage() {
      return chooseStorage;
   }

   public String getSelect() {
      return select;
   }

   public String getEmptyFolderName() {
      return emptyFolderName;
   }

   public String getFolderName() {
      return folderName;
   }
}
