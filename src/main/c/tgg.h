/*
 * What the task-graph generators rtgg, fft, gauss and lud share: reading args.txt as GUIDesign
 * writes it, building the levelled graph, drawing the costs and writing File1, File2 and
 * graph.txt. Tasks are numbered from 1, level by level in reading order.
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <math.h>
#include <time.h>

/* The parameters from args.txt. shape is read by rtgg alone. */
static int tasks, procs;
static double acc, ccr, het;
static float shape;
static char file1[4096], file2[4096];

/* The graph: nlevels levels of level[i] tasks, ntasks in all, nedges edges from[i] -> to[i]. */
static int nlevels, ntasks, nedges, cap_levels, cap_edges;
static int *level, *from, *to;

static void read_line(FILE *f, char *buf, int size)
{
    if (!fgets(buf, size, f))
        buf[0] = '\0';
    buf[strcspn(buf, "\r\n")] = '\0';
}

/* args.txt: tasks, ACC, CCR, processors, heterogeneity, [shape,] File1, File2, one a line. */
static void read_args(int with_shape)
{
    char line[4096];
    FILE *f = fopen("args.txt", "r");
    if (!f) {
        perror("args.txt");
        exit(1);
    }
    read_line(f, line, sizeof line); tasks = (int) atof(line);
    read_line(f, line, sizeof line); acc = atof(line);
    read_line(f, line, sizeof line); ccr = atof(line);
    read_line(f, line, sizeof line); procs = (int) atof(line);
    read_line(f, line, sizeof line); het = atof(line);
    if (with_shape) {
        read_line(f, line, sizeof line); shape = strtof(line, NULL);
    }
    read_line(f, file1, sizeof file1);
    read_line(f, file2, sizeof file2);
    fclose(f);
    srand((unsigned) time(NULL));
}

/* Appends a level of count tasks and answers the number of its first task. */
static int add_level(int count)
{
    if (nlevels == cap_levels) {
        cap_levels = cap_levels ? 2 * cap_levels : 64;
        level = realloc(level, cap_levels * sizeof *level);
    }
    level[nlevels++] = count;
    ntasks += count;
    return ntasks - count + 1;
}

static void add_edge(int a, int b)
{
    if (nedges == cap_edges) {
        cap_edges = cap_edges ? 2 * cap_edges : 256;
        from = realloc(from, cap_edges * sizeof *from);
        to = realloc(to, cap_edges * sizeof *to);
    }
    from[nedges] = a;
    to[nedges++] = b;
}

/* A whole number drawn uniformly from lo to hi, and at least 1. */
static int draw(double lo, double hi)
{
    int c = (int) lround(lo + (hi - lo) * rand() / RAND_MAX);
    return c < 1 ? 1 : c;
}

static FILE *open_out(const char *name)
{
    FILE *f = fopen(name, "w");
    if (!f) {
        perror(name);
        exit(1);
    }
    return f;
}

/*
 * File1: tasks, edges, then "from to cost" a line, the cost drawn with mean ACC*CCR.
 * File2: processors, then a line a task: a mean w drawn from 1 to 2*ACC-1, and on each processor
 * a cost from w*(1-b/2) to w*(1+b/2).
 * graph.txt: levels, a task count a level, tasks, edges, then "from:to" a line.
 */
static void write_outputs(void)
{
    int i, p;
    FILE *f = open_out(file1);
    fprintf(f, "%d\n%d\n", ntasks, nedges);
    for (i = 0; i < nedges; i++)
        fprintf(f, "%d %d %d\n", from[i], to[i], draw(1, 2 * acc * ccr - 1));
    fclose(f);

    f = open_out(file2);
    fprintf(f, "%d\n", procs);
    for (i = 0; i < ntasks; i++) {
        double w = draw(1, 2 * acc - 1);
        for (p = 0; p < procs; p++)
            fprintf(f, p ? " %d" : "%d", draw(w * (1 - het / 2), w * (1 + het / 2)));
        fprintf(f, "\n");
    }
    fclose(f);

    f = open_out("graph.txt");
    fprintf(f, "%d\n", nlevels);
    for (i = 0; i < nlevels; i++)
        fprintf(f, "%d\n", level[i]);
    fprintf(f, "%d\n%d\n", ntasks, nedges);
    for (i = 0; i < nedges; i++)
        fprintf(f, "%d:%d\n", from[i], to[i]);
    fclose(f);
    printf("%d tasks, %d edges on %d levels\n", ntasks, nedges, nlevels);
}
