/*
 * Plays the code-generation host: holds the project's software ID and app list, creates the
 * template, calls generate and prints the text it returns.
 * Usage: java -cp target/classes HostExample <softwareId> [app/<app>/<instance> ...]
 */
import CodeGenerator.crc001c_template;
import com.ifx.davex.appjetinteract.App2JetInterface;

import java.util.Arrays;

public class HostExample
{
  public static void main(String[] args)
  {
    App2JetInterface project = new App2JetInterface(args[0], Arrays.asList(args).subList(1, args.length));
    System.out.print(new crc001c_template().generate(project));
  }
}
