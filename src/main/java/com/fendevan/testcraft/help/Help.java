package com.fendevan.testcraft.help;

import java.util.List;

/**
 * One online help topic (GetHelp): title, HTML description, its files and its options. Each option
 * has its own title, description and files.
 */
public class Help {

    private String HelpID;
    private String HelpTitle;
    private String HelpDescription;
    private List<OriginalFile> File;
    private List<HelpOption> HelpOption;

    public void setHelpID(String helpID) {
        HelpID = helpID;
    }

    public String getHelpTitle() {
        return HelpTitle;
    }

    public void setHelpTitle(String helpTitle) {
        HelpTitle = helpTitle;
    }

    public String getHelpDescription() {
        return HelpDescription;
    }

    public void setHelpDescription(String helpDescription) {
        HelpDescription = helpDescription;
    }

    public List<OriginalFile> getFile() {
        return File;
    }

    public void setFile(List<OriginalFile> file) {
        File = file;
    }

    public List<HelpOption> getHelpOption() {
        return HelpOption;
    }

    public void setHelpOption(List<HelpOption> helpOption) {
        HelpOption = helpOption;
    }

    /**
     * A file of a topic. FileType "1" is a web file, anything else a mobile file; the name's
     * extension tells video from image.
     */
    public static class OriginalFile {

        private String FileName;
        private String FileType;

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        public String getFileType() {
            return FileType;
        }

        public void setFileType(String fileType) {
            FileType = fileType;
        }
    }

    /**
     * An option (sub-entry) of a help topic.
     */
    public static class HelpOption {

        private String HelpOptionID;
        private String HelpOptionTitle;
        private String HelpOptionDescription;
        private List<HOFile> File;

        public void setHelpOptionID(String helpOptionID) {
            HelpOptionID = helpOptionID;
        }

        public String getHelpOptionTitle() {
            return HelpOptionTitle;
        }

        public void setHelpOptionTitle(String helpOptionTitle) {
            HelpOptionTitle = helpOptionTitle;
        }

        public String getHelpOptionDescription() {
            return HelpOptionDescription;
        }

        public void setHelpOptionDescription(String helpOptionDescription) {
            HelpOptionDescription = helpOptionDescription;
        }

        public List<HOFile> getFile() {
            return File;
        }

        public void setFile(List<HOFile> file) {
            File = file;
        }
    }

    /**
     * A file of a help option: the same record as OriginalFile.
     */
    public static class HOFile extends OriginalFile {
    }
}
